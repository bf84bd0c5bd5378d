/*
 * Shows a list of strings in a scroller that is always offset*2+1 rows tall and reports which row
 * comes to rest in the middle. setItems adds offset blank rows at each end and builds one TextView
 * per entry inside the single LinearLayout child. refreshItems restyles those views from the
 * scroll position after every layout and every scroll change. When a touch is lifted or cancelled,
 * settleTask is posted; it waits for the scroll to stop, snaps to a whole row, then updates
 * selectedIndex and calls the listener. setOffset has to be called before setItems, because the
 * padding is built from offset at that moment.
 */
package com.pelvano.fans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvano.fans.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示 offset*2+1 行，中间一行为选中项，松手后停在最近的一项并回调。
 * 上下各补 offset 个空项，所以回调里的 selectedIndex 和 getSeletedItem 都按补空后的下标；
 * getSeletedIndex 是原列表的下标。离中间越远的项越小越淡，像一个圆柱。
 */
public class WheelViewCircle extends ScrollView {

    /**
     * The only child of the scroller. It holds one TextView per padded item, each itemHeight tall
     * and in the same order as items.
     */
    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /**
     * Row height in px (40dp). Scroll positions and the snap math all work in whole multiples of
     * it.
     */
    protected final int itemHeight;
    protected int offset = 1;
    /**
     * An index into the padded items list. With the default offset of 1, the value 1 is the first
     * real item.
     */
    private int selectedIndex = 1;
    /**
     * Set by setSeletion and cleared by onLayout once the scroll has been applied.
     */
    private boolean pendingSelection;
    protected boolean curved = true;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Polls the scroll position until it stops, snaps to the nearest item, then reports it.
     */
    private final Runnable settleTask = new Runnable() {
        // Last scroll Y seen by the poll. -1 means there is no earlier sample, so the first run
        // always waits one more round.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            // The scroll is still moving (a fling or a snap animation), so the position is sampled
            // again 50 ms later.
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            // Reset so that the next settle starts from a fresh sample.
            lastY = -1;
            // Rounds to the nearest row. With itemHeight 120 and y 190, (190+60)/120 = 2, which is
            // the row at scroll 240.
            int index = (y + itemHeight / 2) / itemHeight;
            // Not yet aligned: animate to the row and poll again. The listener is called only once
            // the scroll rests exactly on a row boundary.
            if (y != index * itemHeight) {
                smoothScrollTo(0, index * itemHeight);
                postDelayed(this, 50);
                return;
            }
            // The row at scroll index*itemHeight is the top visible row. The middle row is offset
            // rows below it, which gives the padded index.
            selectedIndex = index + offset;
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    };

    public WheelViewCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // 40dp converted to px with the screen density.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * 选中行上下各显示几行
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Blank rows at both ends let the first and last real items reach the middle row. For [A,B]
     * with offset 1, items becomes ["",A,B,""] with four views. Calling refreshItems at the end
     * styles the new views for the current scroll before any layout happens.
     */
    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        refreshItems();
    }

    /**
     * 选中原列表的第 position 项（不回调）
     */
    public void setSeletion(int position) {
        // Stored as a padded index. The scroll itself waits for onLayout, because the content may
        // not be measured yet.
        selectedIndex = position + offset;
        pendingSelection = true;
        requestLayout();
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * The height always fits offset*2+1 rows, whatever the layout params say.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. With 40dp rows and offset 1, the view is always
        // 120dp tall.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    /**
     * A selection is applied here, since ScrollView cannot scroll before its content is laid out.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingSelection) {
            pendingSelection = false;
            // The top row index is selectedIndex-offset, so this scroll puts the chosen item in
            // the middle row.
            scrollTo(0, (selectedIndex - offset) * itemHeight);
        }
        refreshItems();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItems();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Any poll still pending is removed first, so two settle runs never interleave.
            removeCallbacks(settleTask);
            postDelayed(settleTask, 50);
        }
        return handled;
    }

    private void refreshItems() {
        // The Y of the middle row's centre in content coordinates: scroll, plus offset rows, plus
        // half a row.
        float center = getScrollY() + itemHeight * (offset + 0.5f);
        int selectedColor = getResources().getColor(R.color.text_color_333333);
        int normalColor = getResources().getColor(R.color.text_color_999999);
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            // Distance in rows between this row's centre and the middle. With offset 1 at scroll
            // 0, row 1 gives 0 and rows 0 and 2 give 1.
            float distance = Math.abs(itemHeight * (i + 0.5f) - center) / itemHeight;
            // Only the row whose centre lies within half a row of the middle gets the selected
            // colour.
            tv.setTextColor(distance < 0.5f ? selectedColor : normalColor);
            if (curved) {
                // Shrinks by 15% per row of distance but never below 60%. At 1 row the scale is
                // 0.85; at 3 rows it would be 0.55, so it is clamped to 0.6.
                float scale = Math.max(0.6f, 1 - 0.15f * distance);
                tv.setScaleX(scale);
                tv.setScaleY(scale);
            }
        }
    }

    public interface OnWheelViewListener {
        /**
         * selectedIndex is the padded index, and item is the string stored at it.
         */
        void onSelected(int selectedIndex, String item);
    }
}
