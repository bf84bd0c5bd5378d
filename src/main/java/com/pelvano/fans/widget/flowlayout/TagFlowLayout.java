/*
 * Turns a TagAdapter's views into tappable tags inside a FlowLayout and keeps the set of selected
 * positions. Each tag view's click calls doSelect with its position. doSelect updates mSelected
 * according to mSelectedMax and reports a copy of the set. The selection is kept only in this set;
 * the tag views themselves are not changed.
 */
package com.pelvano.fans.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 可选标签的流式布局：点标签选中，再点取消；选满 maxSelectCount 后，最多选 1 个时改选新点的，
 * 否则不再加选。每次点击把选中的位置集合回调给 OnSelectListener。
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    /**
     * Any negative value means there is no limit.
     */
    private int mSelectedMax = -1;
    /**
     * Positions in adapter order. The set is emptied whenever the views are rebuilt.
     */
    private final Set<Integer> mSelected = new HashSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * 最多选几个，-1（默认）为不限
     */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setLayout(this);
        changeAdapter();
    }

    /**
     * Builds the tag views again and clears the selection, so the next tap selects its tag
     * whatever was selected before (the screens redraw after each selection and tab change).
     */
    @SuppressWarnings("unchecked")
    void changeAdapter() {
        mSelected.clear();
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Captured per tag so that each listener reports its own position.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(position);
                }
            });
            addView(tagView);
        }
    }

    private void doSelect(int position) {
        // Tapping a selected tag always deselects it, even when the limit has been reached.
        if (mSelected.contains(position)) {
            mSelected.remove(position);
        } else if (mSelectedMax == 1) {
            mSelected.clear();
            mSelected.add(position);
        } else if (mSelectedMax < 0 || mSelected.size() < mSelectedMax) {
            mSelected.add(position);
        } else {
            return;
        }
        if (mOnSelectListener != null) {
            // A copy is passed, so the listener cannot alter mSelected.
            mOnSelectListener.onSelected(new HashSet<>(mSelected));
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
