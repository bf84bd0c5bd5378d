/*
 * Holds a fixed array of tag data and builds one view per entry for TagFlowLayout. The layout
 * registers itself through setLayout so that notifyDataChanged can make it rebuild its views.
 */
package com.pelvano.fans.widget.flowlayout;

import android.view.View;

/**
 * TagFlowLayout 的数据和标签视图；数据变了调 notifyDataChanged 重建标签。
 */
public abstract class TagAdapter<T> {

    private final T[] mTagDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(T[] datas) {
        mTagDatas = datas;
    }

    int getCount() {
        return mTagDatas.length;
    }

    T getItem(int position) {
        return mTagDatas[position];
    }

    void setLayout(TagFlowLayout layout) {
        mLayout = layout;
    }

    /**
     * Does nothing until the adapter has been set on a layout.
     */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
