/*
 * Row holder for BaseMyAdapter. Inflating a row stores the holder in the row view's tag, so a
 * recycled convertView hands back the same holder, and getView caches each child lookup by id so
 * findViewById runs once per id per row.
 */
package com.vdolrm.lrmutils.Adapter.LVAdapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 条目的ViewHolder，保存在条目View的tag中，缓存找过的子View
 */
public class BaseViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Passing the parent with attachToRoot false keeps the parent's layout params without
        // adding the row, which the list does itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * convertView为null时新建条目，否则复用它的holder
     */
    public static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new BaseViewHolder(context, parent, layoutId);
        }
        // Assumes the recycled row was created here; any other tag fails the cast.
        return (BaseViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // An id that is not found is cached as null, so later calls return null too.
            views.put(viewId, view);
        }
        return (T) view;
    }
}
