package org.kymjs.kjframe.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Plain stand-in for KJFrame's KJAdapter (not served as a jar): inflates the item layout once per
 * row view and hands its holder to convert. A list given to it is used as is, not copied.
 */
public abstract class KJAdapter<T> extends BaseAdapter {
    private final int itemLayoutId;
    private List<T> data;

    public KJAdapter(AbsListView view, Collection<T> data, int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        this.data = asList(data);
    }

    public abstract void convert(AdapterHolder holder, T item, boolean isScrolling);

    public void convert(AdapterHolder holder, T item, boolean isScrolling, int position) {
        convert(holder, item, isScrolling);
    }

    public void refresh(Collection<T> data) {
        this.data = asList(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder holder = convertView == null
                ? new AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false))
                : (AdapterHolder) convertView.getTag();
        // isScrolling is always false here, unlike KJFrame's adapter, which tracks the list's
        // scroll state.
        convert(holder, getItem(position), false, position);
        return holder.convertView;
    }

    private static <T> List<T> asList(Collection<T> data) {
        if (data == null) {
            return new ArrayList<>();
        }
        return data instanceof List ? (List<T>) data : new ArrayList<>(data);
    }
}
