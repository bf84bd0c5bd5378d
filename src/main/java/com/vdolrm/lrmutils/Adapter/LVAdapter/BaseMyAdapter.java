/*
 * Generic adapter for ListView and GridView built on one data list and one row layout. For each
 * position getView gets a BaseViewHolder, either newly inflated or taken back from the recycled
 * row, and passes it with the item to the subclass's convert. A scroll listener can flag fast
 * scrolling through setScrolling, and clearing the flag redraws the rows so convert runs again for
 * the visible ones.
 */
package com.vdolrm.lrmutils.Adapter.LVAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView的通用适配器，子类只需在convert中绑定数据
 */
public abstract class BaseMyAdapter<T> extends BaseAdapter {
    private final Context mContext;
    /**
     * Kept by reference, so the caller's later changes to the list show up after
     * notifyDataSetChanged.
     */
    private final List<T> mDatas;
    private final int layoutId;
    /**
     * 列表是否正在滑动，子类可据此在滑动时不加载图片
     */
    protected boolean isScrolling;

    public BaseMyAdapter(Context context, List<T> datas, int layoutId) {
        this(context, datas, layoutId, false);
    }

    public BaseMyAdapter(Context context, List<T> datas, int layoutId, boolean isScrolling) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
        this.isScrolling = isScrolling;
    }

    /**
     * 停止滑动时刷新，让可见条目加载滑动中跳过的内容
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
        if (!scrolling) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when no recycled row is offered; otherwise the row's stored
        // holder is reused.
        BaseViewHolder holder = BaseViewHolder.get(mContext, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(BaseViewHolder holder, T item, int position);
}
