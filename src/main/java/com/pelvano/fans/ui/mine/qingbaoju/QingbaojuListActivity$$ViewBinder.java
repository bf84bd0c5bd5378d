/*
 * Connects the views of QingbaojuListActivity to its fields and wires its two title-bar clicks, as
 * the ButterKnife binder for that activity. bind looks up each view by resource id in source
 * through the Finder, casts it to the field's type and stores it on the target. The left and right
 * title views also get a DebouncingOnClickListener that forwards to target.onClick. unbind clears
 * the same five fields.
 */
package com.pelvano.fans.ui.mine.qingbaoju;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class QingbaojuListActivity$$ViewBinder<T extends QingbaojuListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the text argument
        // names the field in that failure message.
        view = finder.findRequiredView(source, R.id.qingbaoju_list_pulltorefreshlv, "field 'mPullToRefreshLV'");
        target.mPullToRefreshLV = finder.castView(view, R.id.qingbaoju_list_pulltorefreshlv, "field 'mPullToRefreshLV'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mBack' and method 'onClick'");
        target.mBack = finder.castView(view, R.id.layout_title_left, "field 'mBack'");
        // Both title buttons share one onClick method, which tells them apart by view id; the
        // debouncing listener drops clicks that arrive too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'mShare' and method 'onClick'");
        target.mShare = finder.castView(view, R.id.layout_title_right, "field 'mShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'mEmptyViews'");
        target.mEmptyViews = finder.castView(view, R.id.empty_item_notice, "field 'mEmptyViews'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the activity's references to the views bound above.
        target.mPullToRefreshLV = null;
        target.mBack = null;
        target.mShare = null;
        target.layoutTitle = null;
        target.mEmptyViews = null;
    }
}
