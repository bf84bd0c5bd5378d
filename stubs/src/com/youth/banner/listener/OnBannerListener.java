package com.youth.banner.listener;

/** Plain stand-in for Banner's OnBannerListener (not served as a jar). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
