/*
 * Wraps a scrolling view in a container that can be dragged past its top or bottom edge to start a
 * refresh or a load-more. The constructor builds the inner view through createRefreshableView and
 * adds two label views, which onLayout keeps just above and just below the visible area.
 * onInterceptTouchEvent claims a gesture from the inner view once the drag direction and the
 * subclass's isReadyFor* checks allow it; onTouchEvent then scrolls the whole container by half
 * the finger distance. On release the container either snaps back or enters the refreshing state,
 * where all touches are ignored until onRefreshComplete scrolls back to 0.
 */
package com.lanravio.library.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载的容器：刷新视图铺满，头部在上边界外，尾部在下边界外，拉动时整体滚动露出。
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /**
     * Selects which edges may start a pull; DISABLED makes both touch handlers pass every event
     * through.
     */
    public enum Mode {
        DISABLED,
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Variant that is told which edge was pulled; setting either listener kind clears the other.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger distance is divided by this, so a 100 px drag scrolls the container 50 px.
     */
    private static final float FRICTION = 2.0f;
    /**
     * mPull holds which edge the current gesture is pulling; PULL_NONE means the gesture has not
     * been claimed.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_START = 1;
    private static final int PULL_END = 2;

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    /**
     * Height of the header and footer, and also the scroll distance a drag must reach before
     * release starts a refresh.
     */
    private final int mLoadingSize;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private int mPull = PULL_NONE;
    private float mInitialX, mInitialY;
    /**
     * Set only at the end of the constructor, so the constructor's own addView calls land in this
     * container while children added later are redirected.
     */
    private boolean mViewsAdded;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, 0, 0, 0);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Example: on a screen with density 3 this gives 150 px.
        mLoadingSize = (int) (50 * getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context, attrs);
        // The inner view was built from the same attributes, so it would carry the same id.
        mRefreshableView.setId(View.NO_ID);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHeader = createLoadingView(context);
        mFooter = createLoadingView(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        updateLabels(false);
        mViewsAdded = true;
    }

    /**
     * 布局文件里写在本控件内的子视图加到刷新视图里（如 ScrollView 的内容）
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // If the inner view cannot hold children, they are added to this container instead, next
        // to the header and footer.
        if (mViewsAdded && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 刷新视图已在顶部，可以下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 刷新视图已在底部，可以上拉
     */
    protected abstract boolean isReadyForPullEnd();

    private TextView createLoadingView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(14);
        return tv;
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * 显示头部并像下拉一样通知监听
     */
    public final void setRefreshing() {
        // A call while already refreshing is ignored; otherwise the header is scrolled into view
        // and the listener is called right away.
        if (!mRefreshing) {
            startRefreshing(PULL_START);
        }
    }

    public final void onRefreshComplete() {
        // No-op unless refreshing; resets the scroll to 0 and the labels to the pull prompts so
        // the next gesture starts clean.
        if (mRefreshing) {
            mRefreshing = false;
            mPull = PULL_NONE;
            scrollTo(0, 0);
            updateLabels(false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left;
        int h = bottom - top;
        // The negative top puts the header above the visible area, so it shows only while scrollY
        // is negative; e.g. scrollY -150 with a 150 px loading size shows all of it.
        mHeader.layout(0, -mLoadingSize, w, 0);
        mFooter.layout(0, h, w, h + mLoadingSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing neither handler takes events, so the inner view gets them all and the
        // container stays parked at the loading position.
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mPull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    checkPullStart(ev);
                }
                break;
            default:
                break;
        }
        // Once a move has been claimed, returning true takes the rest of the gesture from the
        // inner view, and later events go to onTouchEvent.
        return mPull != PULL_NONE;
    }

    private void checkPullStart(MotionEvent ev) {
        float dy = ev.getY() - mInitialY;
        // The gesture is claimed only when vertical movement passes the touch slop and is larger
        // than horizontal movement; e.g. dy 30 with dx 40 stays with the child, so sideways swipes
        // are left alone.
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(ev.getX() - mInitialX)) {
            return;
        }
        // A downward drag at the top pulls the header and an upward drag at the bottom pulls the
        // footer; if neither edge is ready, mPull stays none and is checked again on the next
        // move.
        if (dy > 0 && mMode.canPullStart() && isReadyForPullStart()) {
            mPull = PULL_START;
        } else if (dy < 0 && mMode.canPullEnd() && isReadyForPullEnd()) {
            mPull = PULL_END;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch (e.g. an empty list): follow it here.
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mPull = PULL_NONE;
                // Returning true on down is what makes the later move and up events of this
                // gesture arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    checkPullStart(ev);
                }
                if (mPull != PULL_NONE) {
                    // Example: a pull from the top with the finger 200 px below its start gives (0
                    // - 200) / 2 = -100; the clamp keeps the scroll on the pulled side, so moving
                    // back past the start never reveals the other label.
                    int scroll = Math.round((mInitialY - ev.getY()) / FRICTION);
                    scroll = mPull == PULL_START ? Math.min(0, scroll) : Math.max(0, scroll);
                    scrollTo(0, scroll);
                    // The labels switch to the release prompt once the scroll reaches the full
                    // loading size.
                    updateLabels(Math.abs(scroll) >= mLoadingSize);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Anything short of the loading size snaps back; e.g. with a 150 px loading size a
                // 250 px drag scrolls only 125 and is dropped.
                if (mPull != PULL_NONE && Math.abs(getScrollY()) >= mLoadingSize) {
                    startRefreshing(mPull);
                } else {
                    mPull = PULL_NONE;
                    scrollTo(0, 0);
                    updateLabels(false);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Parks the container so the whole header or footer shows and sets both labels to the
     * in-progress text before notifying, so the listener sees the final state; only one listener
     * kind can be set, so at most one is called.
     */
    private void startRefreshing(int pull) {
        mRefreshing = true;
        mPull = pull;
        scrollTo(0, pull == PULL_START ? -mLoadingSize : mLoadingSize);
        updateLabels(false);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (pull == PULL_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void updateLabels(boolean releaseToRefresh) {
        // The refreshing state wins over the release flag; both labels are set every time since
        // only the one on the pulled side is visible.
        if (mRefreshing) {
            mHeader.setText("正在刷新...");
            mFooter.setText("正在加载...");
        } else if (releaseToRefresh) {
            mHeader.setText("松开刷新");
            mFooter.setText("松开加载更多");
        } else {
            mHeader.setText("下拉刷新");
            mFooter.setText("上拉加载更多");
        }
    }
}
