/*
 * A horizontal tab strip for a ViewPager. setTitles builds one TextView per title, onPageSelected
 * recolors the tabs, and scroll stores the page and swipe offset that dispatchDraw uses to place a
 * 2dp underline. The host must pass the pager's selected and scrolled events to onPageSelected and
 * scroll. A tap only reaches the listener, which has to switch the page itself. Subclasses change
 * the tab layout through createTabParams.
 */
package com.eltera.lib_base.base_widght.sticky;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 和 ViewPager 联动的标签栏：选中的标签文字变色，下方一条线随翻页移动
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFFD636B;

    /**
     * Only the title tabs, in order, so a list index matches a page position even when subclasses
     * add other views.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private OnStickyTitleClickListener listener;
    /**
     * The page the line sits under, and how far, from 0 to 1, it has moved toward the next page.
     */
    private int position;
    private float positionOffset;

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        linePaint.setColor(COLOR_SELECTED);
    }

    public void setTitles(String[] titles) {
        // Clearing both the views and the list keeps the indices aligned when the titles are set
        // again.
        removeAllViews();
        tabs.clear();
        int padding = dp(12);
        for (int i = 0; i < titles.length; i++) {
            // A final copy of the index for the click listener.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.click(index);
                    }
                }
            });
            addView(tab, createTabParams());
            tabs.add(tab);
        }
        // Starts with the first tab selected and the line under it.
        onPageSelected(0);
    }

    protected LayoutParams createTabParams() {
        // Width 0 with weight 1 splits the strip's width equally among the tabs.
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setListener(OnStickyTitleClickListener listener) {
        this.listener = listener;
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // Resets the offset to 0, so the line snaps under the selected tab.
        scroll(position, 0);
    }

    public void scroll(int position, float offset) {
        this.position = position;
        this.positionOffset = offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No tabs yet, or a position past the end, means no line is drawn.
        if (position >= tabs.size()) {
            return;
        }
        TextView tab = tabs.get(position);
        float left = tab.getLeft();
        float width = tab.getWidth();
        if (position + 1 < tabs.size()) {
            TextView next = tabs.get(position + 1);
            // Moves the line toward the next tab; with tabs at left 0 and 200 and widths 200 and
            // 100, an offset of 0.5 gives left 100 and width 150.
            left += (next.getLeft() - tab.getLeft()) * positionOffset;
            width += (next.getWidth() - width) * positionOffset;
        }
        // Drawn after the children, so the line sits on top of them along the bottom 2dp.
        canvas.drawRect(left, getHeight() - dp(2), left + width, getHeight(), linePaint);
    }
}
