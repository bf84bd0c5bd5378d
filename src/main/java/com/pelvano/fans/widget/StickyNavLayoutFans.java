/*
 * Vertical layout that scrolls itself by up to the top view's height. onMeasure makes it taller
 * than its own bounds by exactly that amount, onInterceptTouchEvent decides when a vertical drag
 * belongs to this layout rather than to the page's list, and onTouchEvent drags or flings through
 * scrollTo, which clamps every position into that range. The three child ids must exist in the
 * inflated layout, because onFinishInflate looks them up and onMeasure relies on them.
 */
package com.pelvano.fans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.pelvano.fans.R;

/**
 * 吸顶布局：顶部视图(id_stickynavlayout_topview)、指示器(id_stickynavlayout_indicator)、
 * ViewPager(id_stickynavlayout_viewpager) 竖排。上滑先把顶部视图滚出去，指示器停在顶端，
 * 之后交给页面里的列表；列表回到顶部再下拉时，顶部视图滚回来。
 */
public class StickyNavLayoutFans extends LinearLayout {

    private View mTop;
    private View mNav;
    private ViewGroup mViewPager;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private float mLastY;
    private boolean mDragging;
    private OnScrollListener mOnScrollListener;

    public StickyNavLayoutFans(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = findViewById(R.id.id_stickynavlayout_topview);
        mNav = findViewById(R.id.id_stickynavlayout_indicator);
        mViewPager = (ViewGroup) findViewById(R.id.id_stickynavlayout_viewpager);
    }

    /**
     * The ViewPager gets the whole height below the indicator, so once the top view has
     * scrolled away the indicator and the pages fill this layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: layout 1000 px, indicator 100, top 300. The pager gets 900, the layout measures
        // 1300, and scrolling 300 px leaves indicator plus pager exactly filling the view.
        int pagerHeight = getMeasuredHeight() - mNav.getMeasuredHeight();
        mViewPager.measure(MeasureSpec.makeMeasureSpec(mViewPager.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), mTop.getMeasuredHeight() + mNav.getMeasuredHeight() + pagerHeight);
    }

    public int getTopViewHeight() {
        return mTop.getMeasuredHeight();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    /**
     * y is kept between 0 and the top view's height.
     */
    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and computeScroll both end up here, so drags and flings never leave 0..top
        // height; skipping an unchanged y avoids firing onScrollChanged when nothing moves.
        y = Math.max(0, Math.min(y, getTopViewHeight()));
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame of a running fling moves one step and requests another frame until the
            // scroller finishes.
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                if (Math.abs(dy) > mTouchSlop) {
                    // Upward drags are taken while any of the top view is still visible; downward
                    // drags are taken only when the layout is scrolled and the shown page cannot
                    // scroll up, so a list returns to its own top before the header comes back.
                    boolean topShown = getScrollY() < getTopViewHeight();
                    if ((dy < 0 && topShown) || (dy > 0 && getScrollY() > 0 && !pageCanScrollUp())) {
                        mDragging = true;
                        // Resetting mLastY here makes the first MOVE in onTouchEvent measure from
                        // the takeover point, so the slop distance is not applied as a jump.
                        mLastY = y;
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling; returning true keeps the rest of the gesture coming
                // here.
                mScroller.abortAnimation();
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // A finger moving up gives negative dy, so the negation scrolls the content up
                    // and hides the top view.
                    scrollBy(0, (int) -dy);
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumVelocity) {
                        // Velocity is in px per second, capped at the maximum. It is negated
                        // because an upward finger gives negative velocity while scrollY grows,
                        // and the fling's y limits match the clamp in scrollTo.
                        mScroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, getTopViewHeight());
                        postInvalidate();
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // The tracker is recycled at the end of every gesture and obtained again by the
                // next event, so it never spans two gestures.
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    /**
     * Whether something in the page now shown (a list, a scroll view) can still scroll up.
     */
    private boolean pageCanScrollUp() {
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View page = mViewPager.getChildAt(i);
            // ViewPager lays pages side by side and scrolls horizontally, so the page whose left
            // edge equals its scrollX is the one on screen.
            if (page.getLeft() == mViewPager.getScrollX() && canScrollUp(page)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        // -1 asks about scrolling toward the top of the content; visible descendants are searched
        // recursively, so a list nested anywhere in the page counts.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnScrollListener {
        void onScroll(int x, int y);
    }
}
