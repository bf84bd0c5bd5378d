/*
 * Lays out one tab view per adapter item in a horizontal row and draws a ScrollBar under or over
 * them that follows page scrolling. setAdapter builds the tabs and wires each click to
 * setCurrentItem and the item-selected listener. setCurrentItem snaps the selection, while
 * onPageScrolled records a fractional position and feeds the transition listener. scrollPosition
 * and scrollOffset are shared between those calls and dispatchDraw, which moves the bar and blends
 * its width between the current tab and the next.
 */
package com.lanravio.library.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanravio.library.view.indicator.slidebar.ScrollBar;

/**
 * 标签固定排成一行的指示器
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    /**
     * 2 时标签按内容宽度再平分剩余空间，其余值标签等宽
     */
    private int splitMethod;
    private IndicatorViewPager.IndicatorPagerAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int selected;
    /**
     * Tab index the bar starts from; scrollOffset is the fraction, 0 to 1, of the way to the next
     * tab.
     */
    private int scrollPosition;
    private float scrollOffset;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSplitMethod(int splitMethod) {
        // Rebuilds the params of the tabs already added, so the change applies without calling
        // setAdapter again.
        this.splitMethod = splitMethod;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(createTabParams());
        }
    }

    private LayoutParams createTabParams() {
        // Example for split method 2: tabs of 100 and 60 px in a 400 px row share the 240 px left
        // over, ending up 220 and 180 px wide.
        return new LayoutParams(splitMethod == 2 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, 1);
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null here, so every tab is a new view.
            View tab = adapter.getViewForTab(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captured before setCurrentItem overwrites selected, so the listener gets the
                    // tab that was selected before the tap.
                    int preSelect = selected;
                    setCurrentItem(position);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, preSelect);
                    }
                }
            });
            addView(tab, createTabParams());
        }
        // Keeps the previous selection when it is still in range and clamps it otherwise; e.g.
        // selected 5 with 3 tabs becomes 2, and with no tabs it becomes 0.
        setCurrentItem(Math.min(selected, Math.max(0, adapter.getCount() - 1)));
    }

    @Override
    public void setCurrentItem(int item) {
        // Clearing the offset makes the bar jump straight to the tab; the transition listener gets
        // 1 for the selected tab and 0 for all others.
        selected = item;
        scrollPosition = item;
        scrollOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == item);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, i == item ? 1 : 0);
            }
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        // Example: position 1 at offset 0.3 sends 0.7 to tab 1 and 0.3 to tab 2; the last tab has
        // no neighbour, so only it is notified.
        if (onTransitionListener != null && position < getChildCount()) {
            onTransitionListener.onTransition(getChildAt(position), position, 1 - positionOffset);
            if (position + 1 < getChildCount()) {
                onTransitionListener.onTransition(getChildAt(position + 1), position + 1, positionOffset);
            }
        }
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        // Replays the current selection so a newly set listener sees every tab's state at once;
        // skipped before any adapter exists.
        if (adapter != null) {
            setCurrentItem(selected);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A CENTENT_BACKGROUND bar is drawn before the children so it sits behind the tabs; every
        // other gravity draws over them.
        boolean behind = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawScrollBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (!behind) {
            drawScrollBar(canvas);
        }
    }

    private void drawScrollBar(Canvas canvas) {
        // Returns when there are no tabs yet or the position is past the last tab.
        if (scrollBar == null || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        float left = tab.getLeft();
        float tabWidth = tab.getWidth();
        View next = getChildAt(scrollPosition + 1);
        if (next != null) {
            // Example: tabs at left 0 width 100 and left 100 width 150 with offset 0.5 give a bar
            // slot at left 50 and 125 wide.
            left += (next.getLeft() - tab.getLeft()) * scrollOffset;
            tabWidth += (next.getWidth() - tabWidth) * scrollOffset;
        }
        int barWidth = scrollBar.getWidth((int) tabWidth);
        int barHeight = scrollBar.getHeight(getHeight());
        View bar = scrollBar.getSlideView();
        // The bar view is not a child of this layout, so it is measured and laid out here on every
        // draw at exactly the size the ScrollBar asks for.
        bar.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        bar.layout(0, 0, barWidth, barHeight);
        float top;
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = 0;
                break;
            case BOTTOM:
            case BOTTOM_FLOAT:
                top = getHeight() - barHeight;
                break;
            default:
                // Any other gravity centres the bar vertically.
                top = (getHeight() - barHeight) / 2f;
                break;
        }
        int save = canvas.save();
        // Centres the bar inside the blended tab slot; the save and restore undo the translate
        // before the rest of drawing.
        canvas.translate(left + (tabWidth - barWidth) / 2, top);
        bar.draw(canvas);
        canvas.restoreToCount(save);
    }
}
