/*
 * Callback receiving an ObservableScrollView's new scroll offsets x, y alongside previous oldx,
 * oldy.
 */
package com.pelvano.fans.widget.scrolltv;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx,
            int oldy);
}
