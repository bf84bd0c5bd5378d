/*
 * Contract between IndicatorViewPager and a tab strip: the pager pushes the adapter, the selected
 * page and the scroll progress in, and the strip reports tab taps back through
 * OnItemSelectedListener and each tab's selection progress through OnTransitionListener.
 */
package com.lanravio.library.view.indicator;

import android.view.View;

import com.lanravio.library.view.indicator.slidebar.ScrollBar;

/**
 * 标签指示器的接口
 */
public interface Indicator {

    void setAdapter(IndicatorViewPager.IndicatorPagerAdapter adapter);

    void setCurrentItem(int item);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    interface OnItemSelectedListener {
        /**
         * select is the tapped tab's index and preSelect the one selected just before the tap.
         */
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /**
     * selectPercent: 1 为选中，0 为未选中，滑动时在两者之间
     */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
