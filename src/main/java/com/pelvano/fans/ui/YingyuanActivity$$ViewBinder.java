/*
 * Binds YingyuanActivity's title views, pull-to-refresh list and empty notice to its fields, and
 * clears them again in unbind. Each lookup is by resource id and must find its view, or binding
 * stops with the quoted description; every view but the empty notice is cast to its field's type.
 */
package com.pelvano.fans.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class YingyuanActivity$$ViewBinder<T extends YingyuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // Both title buttons forward debounced clicks to the activity's onClick, which has a case only
    // for the left one, so clicks on the right button do nothing.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    target.pullRefreshListview = finder.castView(view, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    target.emptyItemNotice = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views bound in bind.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.pullRefreshListview = null;
    target.emptyItemNotice = null;
  }
}
