package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mList; subclasses set mContext and mInflater and make the rows.
 */
public abstract class AbstractAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList = new ArrayList<T>();

    public void clearItem() {
        mList.clear();
    }

    public Object removeItem(int position) {
        return mList.remove(position);
    }

    public void addItem(T item) {
        mList.add(item);
    }

    public void addItem(List<T> itemList) {
        mList.addAll(itemList);
    }
}
