/*
 * A SeekBar that shows progress but ignores every touch, so the user can never drag it and only
 * code can change its value.
 */
package com.vdolrm.lrmutils.Widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 只显示进度、不能用手拖动的SeekBar
 */
public class vdoSeekBarNoScroll extends SeekBar {

    public vdoSeekBarNoScroll(Context context) {
        super(context);
    }

    public vdoSeekBarNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public vdoSeekBarNoScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super keeps the gesture from the base class, so the
        // thumb never moves.
        return false;
    }
}
