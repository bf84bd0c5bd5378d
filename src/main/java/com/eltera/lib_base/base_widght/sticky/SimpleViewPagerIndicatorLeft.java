/*
 * A version of the tab strip whose tabs keep their natural width and line up from the left. A
 * weighted spacer follows them, then a refresh label at the right end. Taps on the label go to an
 * optional OnRefreshClickListener.
 */
package com.eltera.lib_base.base_widght.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 标签靠左排列，右端有一个“刷新”按钮
 */
public class SimpleViewPagerIndicatorLeft extends SimpleViewPagerIndicator {

    public interface OnRefreshClickListener {
        void click();
    }

    private OnRefreshClickListener refreshClickListener;

    public SimpleViewPagerIndicatorLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams createTabParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setTitles(String[] titles) {
        // The parent builds the tabs first; the spacer and label are added after them and are not
        // in the tabs list, so the underline and text colors ignore them.
        super.setTitles(titles);
        // This zero-width, weight-1 view takes up the leftover width and pushes the refresh label
        // to the right end.
        addView(new View(getContext()), new LayoutParams(0, 0, 1));
        TextView refresh = new TextView(getContext());
        refresh.setText("刷新");
        refresh.setTextSize(14);
        refresh.setGravity(Gravity.CENTER);
        refresh.setPadding(dp(12), 0, dp(12), 0);
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshClickListener != null) {
                    refreshClickListener.click();
                }
            }
        });
        addView(refresh, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setRefreshClickListener(OnRefreshClickListener listener) {
        this.refreshClickListener = listener;
    }
}
