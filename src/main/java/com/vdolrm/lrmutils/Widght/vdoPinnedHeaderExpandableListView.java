/*
 * ExpandableListView that draws a floating header over its top edge for the group of the first
 * visible row. The header comes from OnHeaderUpdateListener and is measured, laid out and drawn by
 * hand after the rows. On every scroll refreshHeader moves it, pushing it up as the next group
 * reaches it. Touches on it are consumed and turned into a group click when that is enabled. The
 * list is its own scroll listener.
 */
package com.vdolrm.lrmutils.Widght;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 第一个可见分组的标题固定在顶部的ExpandableListView；下一个分组上来时把它顶上去。
 * 标题由OnHeaderUpdateListener提供和刷新，点击它等同点击该分组。
 */
public class vdoPinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    /**
     * Not added as a child, so it gets no touch events of its own and the list handles them for
     * it.
     */
    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;
    private OnHeaderUpdateListener mHeaderUpdateListener;
    private boolean mIsHeaderGroupClickable = true;
    /**
     * Set from a down inside the header until up or cancel, so the whole gesture is swallowed.
     */
    private boolean mTouchingHeader;

    public vdoPinnedHeaderExpandableListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public vdoPinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public vdoPinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        if (listener == null) {
            mHeaderView = null;
            mHeaderWidth = mHeaderHeight = 0;
            return;
        }
        mHeaderView = listener.getPinnedHeader();
        // Binds the header to the current top group right away, then layout and redraw place and
        // show it.
        listener.updatePinnedHeader(mHeaderView, getFirstVisibleGroup());
        requestLayout();
        postInvalidate();
    }

    /**
     * @param isHeaderGroupClickable 点击固定的标题是否展开/收起该分组
     */
    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener, boolean isHeaderGroupClickable) {
        mIsHeaderGroupClickable = isHeaderGroupClickable;
        super.setOnGroupClickListener(onGroupClickListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderWidth = mHeaderView.getMeasuredWidth();
            // These sizes are reused by refreshHeader to lay the header out.
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // Placed at the top first; refreshHeader then applies any push-up offset.
            mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
            refreshHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHeaderView != null && mIsHeaderGroupClickable) {
            int action = ev.getAction();
            // Uses the header's current bounds, so a partly pushed-up header only catches touches
            // on its visible part.
            boolean inHeader = ev.getY() >= mHeaderView.getTop() && ev.getY() <= mHeaderView.getBottom();
            if (action == MotionEvent.ACTION_DOWN && inHeader) {
                mTouchingHeader = true;
                // Consuming the down keeps the list from starting a press or scroll under the
                // header.
                return true;
            }
            if (mTouchingHeader) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    mTouchingHeader = false;
                    // Only a release still inside the header counts as a click; dragging out
                    // before release cancels it.
                    if (action == MotionEvent.ACTION_UP && inHeader) {
                        clickHeaderGroup();
                    }
                }
                // Moves during the gesture are consumed too, so the list does not scroll while the
                // header is held.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void clickHeaderGroup() {
        int group = getFirstVisibleGroup();
        if (group < 0) {
            return;
        }
        int flatPos = getFlatListPosition(getPackedPositionForGroup(group));
        // performItemClick on the group's flat position follows the same expand-or-collapse and
        // OnGroupClickListener path as tapping the group row.
        performItemClick(mHeaderView, flatPos, getItemIdAtPosition(flatPos));
        setSelectedGroup(group);
    }

    private int getFirstVisibleGroup() {
        return getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
    }

    /**
     * 下一个分组的标题碰到固定标题时把它往上推
     */
    private void refreshHeader() {
        int firstVisiblePos = getFirstVisiblePosition();
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        // If the row after the first visible one starts the next group, that row is what pushes
        // the header up.
        int nextGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos + 1));
        int delta = 0;
        View next = getChildAt(1);
        if (nextGroupPos == firstVisibleGroupPos + 1 && next != null && next.getTop() <= mHeaderHeight) {
            // For example, a header 60 px tall with the next row's top at 40 gives delta 20, so
            // the header spans -20 to 40 and its bottom meets the row.
            delta = mHeaderHeight - next.getTop();
        }
        mHeaderView.layout(0, -delta, mHeaderWidth, mHeaderHeight - delta);
        if (mHeaderUpdateListener != null) {
            // Called on every scroll, so the listener must cope with being handed the same group
            // many times.
            mHeaderUpdateListener.updatePinnedHeader(mHeaderView, firstVisibleGroupPos);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skipped for an empty list, where there is no group to show.
        if (mHeaderView != null && totalItemCount > 0) {
            refreshHeader();
            // The header is not a child, so moving it does not redraw the list by itself.
            invalidate();
        }
    }
}
