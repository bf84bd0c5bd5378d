/*
 * Plain GridView subclass that PullToRefreshGridView builds from the layout attributes as its
 * scrolling content; it adds no behaviour of its own.
 */
package com.lanravio.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * PullToRefreshGridView 的内部网格
 */
public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
