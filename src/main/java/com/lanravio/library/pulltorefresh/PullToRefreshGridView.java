/*
 * Pull-to-refresh container around GridViewWithHeaderAndFooter, using the position checks in Utils
 * to decide when the grid is at its top or bottom edge, and passing adapter and item-click setup
 * straight to the inner grid.
 */
package com.lanravio.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.lanravio.library.pulltorefresh.internal.Utils;

public class PullToRefreshGridView extends PullToRefreshBase<GridViewWithHeaderAndFooter> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
        // Built from the same layout attributes as the container, so grid settings written on the
        // container in XML apply to the grid.
        return new GridViewWithHeaderAndFooter(context, attrs);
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
}
