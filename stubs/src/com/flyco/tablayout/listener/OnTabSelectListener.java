package com.flyco.tablayout.listener;

/** Plain stand-in for FlycoTabLayout's OnTabSelectListener (not served as a jar). */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
