/*
 * Pull-to-refresh container around a ListView, using Utils to decide when the list is at either
 * edge. The list gets one empty header view and a single scroll listener, created with the list,
 * that forwards to whatever listener was set through setOnScrollListener. Callers therefore
 * register their scroll listener here instead of on the list, where it would replace the
 * forwarder.
 */
package com.lanravio.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.lanravio.library.pulltorefresh.internal.Utils;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    /**
     * Null until set; scroll events arriving before then are dropped.
     */
    private AbsListView.OnScrollListener onScrollListener;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 列表的第0行是下拉刷新自己的头部，所以点击位置要减1才是数据的位置
     */
    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // Passing false for isSelectable keeps the empty placeholder row from being selectable
        // like an item.
        listView.addHeaderView(new FrameLayout(context), null, false);
        // Installed once when the list is built; it reads the field on every event, so the outer
        // listener can be swapped later without touching the list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return Utils.isAtStart(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return Utils.isAtEnd(getRefreshableView());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /**
     * 只在列表滚动时转发，设置时不立即回调（调用方此时可能还没建好头部）
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }
}
