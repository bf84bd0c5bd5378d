/*
 * Connects UserZoneActivity's annotated fields to views: bind looks up each id through the Finder,
 * casts it where the field has a concrete view type, and stores it on the target, while unbind
 * clears the same seven fields so the activity no longer holds these views.
 */
package com.pelvano.fans.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class UserZoneActivity$$ViewBinder<T extends com.pelvano.fans.ui.UserZoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_dongtai, "field 'lvDongtai'");
    target.lvDongtai = finder.castView(view, R.id.lv_dongtai, "field 'lvDongtai'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The description names both the field and onClick because this one view also gets the
    // debounced click listener below, which forwards taps to the activity's onClick.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_left_gray_bg, "field 'layoutTitleLeftGrayBg'");
    target.layoutTitleLeftGrayBg = finder.castView(view, R.id.layout_title_left_gray_bg, "field 'layoutTitleLeftGrayBg'");
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    // view_title and view_line are plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'view_title'");
    target.view_title = view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
  }

  @Override
  public void unbind(T target) {
    target.lvDongtai = null;
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleLeftGrayBg = null;
    target.layoutTitleRight = null;
    target.view_title = null;
    target.view_line = null;
  }
}
