/*
 * Slide bar whose view is inflated from a layout resource. The layout's own width and height are
 * used when they are positive; otherwise the caller's tab size is written into the view's layout
 * params and returned.
 */
package com.lanravio.library.view.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 由布局文件生成的滚动条
 */
public class LayoutBar implements ScrollBar {

    protected int layoutId;
    protected int height;
    protected int width;
    private ViewGroup.LayoutParams layoutParams;

    protected View view;
    protected Context context;
    protected ScrollBar.Gravity gravity;

    public LayoutBar(Context context, int layoutId) {
        this(context, layoutId, ScrollBar.Gravity.BOTTOM);
    }

    public LayoutBar(Context context, int layoutId, ScrollBar.Gravity gravity) {
        this.context = context;
        this.layoutId = layoutId;
        // Inflating against a throwaway LinearLayout with attachToRoot false makes the root's
        // layout_width and layout_height produce LayoutParams without attaching the view; with a
        // null parent, getLayoutParams() would return null.
        this.view = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
        this.layoutParams=view.getLayoutParams();
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative, so both count as having no fixed
        // size in getHeight and getWidth.
        this.height = view.getLayoutParams().height;
        this.width = view.getLayoutParams().width;
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int height) {
        // layoutParams is the view's own params object, so this write resizes the view. With
        // match_parent and a tab height of 120, the result is 120; with a fixed layout height of
        // 4, the result is 4 whatever the tab height.
        if(this.height<=0){
            layoutParams.height=height;
        }else{
            height=this.height;
        }
        return height;
    }

    @Override
    public int getWidth(int width) {
        if(this.width<=0){
            layoutParams.width=width;
        }else{
            width=this.width;
        }
        return width;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public ScrollBar.Gravity getGravity() {
        return gravity;
    }

}
