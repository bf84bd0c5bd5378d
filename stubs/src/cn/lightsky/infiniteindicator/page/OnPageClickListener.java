package cn.lightsky.infiniteindicator.page;

/** Plain stand-in for InfiniteIndicator's OnPageClickListener (not served as a jar). */
public interface OnPageClickListener {
    void onPageClick(int position, Page page);
}
