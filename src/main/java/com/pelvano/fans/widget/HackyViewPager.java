/*
 * Wraps ViewPager's intercept so that the exception described in the class comment is caught.
 */
package com.pelvano.fans.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photos: a multi-touch gesture on a PhotoView page can make
 * ViewPager's intercept throw "pointerIndex out of range"; that event is then left to the page.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to the page instead of letting the exception break
            // touch dispatch.
            return false;
        }
    }
}
