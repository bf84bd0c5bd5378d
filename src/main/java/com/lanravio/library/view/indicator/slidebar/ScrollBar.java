/*
 * Interface for an indicator's slide bar: it supplies the bar's view, picks its size from the
 * tab's size, receives page scroll events and gives its placement.
 */
package com.lanravio.library.view.indicator.slidebar;

import android.view.View;

/**
 * 滑动条的接口
 */
public interface ScrollBar {

    enum Gravity {
        TOP,
        TOP_FLOAT,
        BOTTOM,
        BOTTOM_FLOAT,
        /**
         * 设置在中心
         */
        CENTENT,
        /**
         * 设置在中心，为背景宽高
         */
        CENTENT_BACKGROUND
    }

    View getSlideView();

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    Gravity getGravity();
}
