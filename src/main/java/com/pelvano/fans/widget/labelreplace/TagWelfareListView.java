/*
 * Shows a list of Tag values as TagWelfareView chips in flowing rows and forwards a tap on a chip
 * with both the view and its Tag. setTags replaces all earlier chips.
 */
package com.pelvano.fans.widget.labelreplace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelvano.fans.widget.flowlayout.FlowLayout;

import java.util.List;

/**
 * 标签列表：每个 Tag 一个 TagWelfareView，流式排列，点标签回调 OnTagClickListener。
 */
public class TagWelfareListView extends FlowLayout {

    private OnTagClickListener mOnTagClickListener;

    public TagWelfareListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setTags(List<Tag> tags) {
        removeAllViews();
        // 8dp in px. It is applied only on the right and bottom, so neighbouring chips and rows
        // are spaced apart without an extra gap at the left and top edges.
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        for (final Tag tag : tags) {
            final TagWelfareView tagView = new TagWelfareView(getContext(), tag);
            // The view and the tag are captured per iteration, so each listener reports its own
            // chip.
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set before or after
                    // setTags.
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, tag);
                    }
                }
            });
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, margin, margin);
            addView(tagView, lp);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(TagWelfareView tagView, Tag tag);
    }
}
