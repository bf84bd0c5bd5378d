/*
 * Connects the order list screen's title bar, pull-to-refresh list and empty notice to views in a
 * given source, failing the bind if any id is absent or holds a view of the wrong type. Only the
 * back button gets a listener, a debounced one forwarding to the target's onClick. unbind nulls
 * all five fields, which is why the list screen checks its list view for null before ending a
 * refresh.
 */
package com.pelvano.fans.ui.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    target.pullRefreshListview = finder.castView(view, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    // The empty notice is a plain View field, so it is stored without a cast.
    target.emptyItemNotice = view;
  }

  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.pullRefreshListview = null;
    target.emptyItemNotice = null;
  }
}
