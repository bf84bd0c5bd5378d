/*
 * Holds one row of a CommonAdapter. Creating a holder inflates the layout and stores the holder as
 * the view's tag. get() fetches it back from a recycled view and updates its position. getView
 * finds each child once and caches it by id, and the setters chain on that cache.
 */
package com.pelvano.fans.adapter.quick;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonAdapter的条目holder，保存在条目View的tag中，缓存找过的子View并记录当前绑定的位置
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    /**
     * The layout is inflated with attachToRoot false; the list view attaches the row itself.
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * convertView为null时新建条目，否则复用它的holder
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A non-null convertView must have come from this class, or the tag cast fails.
        ViewHolder holder = convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
        // Updated on every bind, because a recycled holder still carries the position of the row
        // it showed before.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id with no matching child is cached as null, so the next call searches the tree
        // again.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked: asking for the wrong view type fails with a ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // False means GONE, so the hidden view takes no space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
