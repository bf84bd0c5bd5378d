/*
 * Binds the views of FansClubActivity's layout to its fields by id and routes the back button's
 * click to its onClick method. The unbind method sets every bound field back to null.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_widght.InnerGridView;
import com.eltera.lib_base.base_widght.InnerListView;
import com.pelvano.fans.R;

public class FansClubActivity$$ViewBinder<T extends FansClubActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. findRequiredView throws with the given description
        // if an id is missing from the layout, so all six views must exist.
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.pulltorefreshscrollview, "field 'pulltorefreshscrollview'");
        target.pulltorefreshscrollview = finder.castView(view, R.id.pulltorefreshscrollview, "field 'pulltorefreshscrollview'");
    }

    /**
     * Clears the same six fields that bind set, so the activity stops holding the views after
     * unbinding. The click listener set in bind stays on the view.
     */
    @Override
    public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleRight = null;
        target.listview = null;
        target.gridview = null;
        target.pulltorefreshscrollview = null;
    }
}
