/*
 * Receives the index of the tab tapped in SimpleViewPagerIndicator.
 */
package com.eltera.lib_base.base_widght.sticky;

/**
 * 吸顶标签的点击
 */
public interface OnStickyTitleClickListener {
    void click(int position);
}
