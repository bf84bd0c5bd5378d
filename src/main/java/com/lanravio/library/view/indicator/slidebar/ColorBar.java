/*
 * ScrollBar drawn as a plain View filled with one colour, with a fixed height and either a fixed
 * width or the tab's width. The indicator measures, places and draws the view, so this class only
 * reports sizes and gravity and does nothing with scroll progress.
 */
package com.lanravio.library.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

/**
 * 纯色的滚动条
 */
public class ColorBar implements ScrollBar {

    protected View view;
    protected int height;
    protected int width;
    protected ScrollBar.Gravity gravity;

    public ColorBar(Context context, int color, int height, ScrollBar.Gravity gravity) {
        this.view = new View(context);
        this.view.setBackgroundColor(color);
        this.height = height;
        this.gravity = gravity;
    }

    /**
     * 0 或以下表示与标签同宽
     */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public int getHeight(int tabHeight) {
        // The tab height passed in is not used; the result is always the height given to the
        // constructor.
        return height;
    }

    @Override
    public int getWidth(int tabWidth) {
        // Example: width 0 on a 120 px tab gives 120, while width 40 gives 40 whatever the tab
        // size.
        return width > 0 ? width : tabWidth;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public ScrollBar.Gravity getGravity() {
        return gravity;
    }
}
