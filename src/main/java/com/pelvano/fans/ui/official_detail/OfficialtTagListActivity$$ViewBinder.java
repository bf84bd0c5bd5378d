/*
 * Wires the activity's views into its fields. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it, and gives the title's left view a click
 * listener that calls the target's onClick. unbind nulls the same five fields so the activity
 * keeps no view references after unbinding.
 */
package com.pelvano.fans.ui.official_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class OfficialtTagListActivity$$ViewBinder<T extends OfficialtTagListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.official_pull_refresh_list, "field 'mPullRefreshListview'");
    target.mPullRefreshListview = finder.castView(view, R.id.official_pull_refresh_list, "field 'mPullRefreshListview'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mTitleLeft' and method 'onClick'");
    target.mTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'mTitleLeft'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap on
    // the back view runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_list_total_num_tv, "field 'mTotalNumTV'");
    target.mTotalNumTV = finder.castView(view, R.id.tag_list_total_num_tv, "field 'mTotalNumTV'");
    view = finder.findRequiredView(source, R.id.tag_list_total_num_layout, "field 'mTotalNumLayout'");
    target.mTotalNumLayout = finder.castView(view, R.id.tag_list_total_num_layout, "field 'mTotalNumLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mPullRefreshListview = null;
    target.mTitleTV = null;
    target.mTitleLeft = null;
    target.mTotalNumTV = null;
    target.mTotalNumLayout = null;
  }
}
