/*
 * A ViewPager whose swipe handling depends on a flag that starts false; setCurrentItem still
 * changes pages from code.
 */
package com.eltera.lib_base.base_widght;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 默认不能用手指滑动翻页的 ViewPager，setScrollble(true) 后可以
 */
public class NoScrollViewPager extends ViewPager {

    private boolean scrollble;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the flag is off, the pager neither intercepts nor consumes touches, so its
        // children and its parent still receive them.
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }
}
