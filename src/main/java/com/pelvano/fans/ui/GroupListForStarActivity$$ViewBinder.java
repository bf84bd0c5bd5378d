/*
 * Connects the list activity's annotated fields to views found by id in the given source, and
 * routes clicks on both title-bar images to the activity's onClick. unbind releases the same five
 * fields. bind has to run after the layout is set, because every lookup here is a required one.
 */
package com.pelvano.fans.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class GroupListForStarActivity$$ViewBinder<T extends GroupListForStarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    target.pullRefreshListview = finder.castView(view, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    // Kept as a plain View, so no cast is needed; the activity hands it back from getEmptyView.
    view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    target.emptyItemNotice = view;
  }

  /**
   * Clearing each field stops the activity from holding on to views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.pullRefreshListview = null;
    target.emptyItemNotice = null;
  }
}
