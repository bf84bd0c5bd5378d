/*
 * Text chip built from one Tag, with fixed padding, 12sp main-colour text, and the tag's
 * background and side icons.
 */
package com.pelvano.fans.widget.labelreplace;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.pelvano.fans.R;

/**
 * 一个标签：标题，标签给出的背景和左右图标；没给背景时用主色圆角描边。
 */
public class TagWelfareView extends TextView {

    public TagWelfareView(Context context, Tag tag) {
        super(context);
        int padH = (int) (10 * getResources().getDisplayMetrics().density);
        int padV = (int) (3 * getResources().getDisplayMetrics().density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setTextColor(getResources().getColor(R.color.main_color));
        setText(tag.getTitle());
        // A value of 0 means the tag gave no background, so the rounded outline drawable is used
        // instead.
        setBackgroundResource(tag.getBackgroundResId() != 0 ? tag.getBackgroundResId()
                : R.drawable.bg_round_solid_translate_strock_maincolor_50radius);
        // An id of 0 leaves that side without an icon.
        setCompoundDrawablesWithIntrinsicBounds(tag.getLeftDrawableResId(), 0, tag.getRightDrawableResId(), 0);
    }
}
