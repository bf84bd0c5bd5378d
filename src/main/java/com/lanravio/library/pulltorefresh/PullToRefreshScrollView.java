/*
 * Pull-to-refresh container around a ScrollView, whose edge checks compare the scroll offset with
 * the height of its single child. One mScrollable flag both stops the inner view from handling
 * touches and makes both edge checks false, so a pull is never claimed while it is off.
 */
package com.lanravio.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    private boolean mScrollable = true;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The anonymous subclass reads the outer flag on every event, so setScrollable takes
        // effect at once without rebuilding the view.
        return new ScrollView(context, attrs) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return mScrollable && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return mScrollable && super.onTouchEvent(ev);
            }
        };
    }

    /**
     * false 时内容既不能滚动也不能拉动刷新
     */
    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mScrollable && getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // Example: a 1500 px child in a 1000 px scroll view is at the bottom once scrollY reaches
        // 500; with no child at all it counts as at the bottom.
        return mScrollable && (child == null
                || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight());
    }
}
