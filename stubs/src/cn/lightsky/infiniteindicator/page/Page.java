package cn.lightsky.infiniteindicator.page;

/** Plain stand-in for InfiniteIndicator's Page (not served as a jar): an image source and its click listener. */
public class Page {
    public final String data;
    public final Object res;
    public final OnPageClickListener onPageClickListener;

    public Page(String data, Object res, OnPageClickListener onPageClickListener) {
        this.data = data;
        this.res = res;
        this.onPageClickListener = onPageClickListener;
    }
}
