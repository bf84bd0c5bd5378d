/*
 * Binds the four view fields of DailyTaskActivity and routes taps on the left title icon to its
 * onClick, through a listener that swallows rapid repeat taps. unbind clears the same four fields.
 * The click listener stays on the view after unbind.
 */
package com.pelvano.fans.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class DailyTaskActivity$$ViewBinder<T extends com.pelvano.fans.ui.DailyTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // One lookup serves both the field and the click handler, which is why the description
    // mentions both.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // Calls the activity's no-argument onClick, so the tapped view itself is ignored.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    target.pullRefreshListview = finder.castView(view, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
  }

  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.pullRefreshListview = null;
  }
}
