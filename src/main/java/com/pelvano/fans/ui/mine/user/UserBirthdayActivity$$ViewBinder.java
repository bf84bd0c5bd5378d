/*
 * Connects UserBirthdayActivity's annotated fields to the views in its layout and sends the two
 * title-bar clicks to its onClick method. bind looks up each id with findRequiredView, which
 * reports the given field description when the view is missing. It then casts the view to the
 * field's type and assigns it. unbind clears the same eight fields so the activity no longer holds
 * its views.
 */
package com.pelvano.fans.ui.mine.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class UserBirthdayActivity$$ViewBinder<T extends UserBirthdayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three wheels, the popup layout and the result text are bound without listeners; the
    // activity attaches its own wheel listeners later, in initEvent.
    view = finder.findRequiredView(source, R.id.wheelview_year, "field 'wheelView_year'");
    target.wheelView_year = finder.castView(view, R.id.wheelview_year, "field 'wheelView_year'");
    view = finder.findRequiredView(source, R.id.wheelview_month, "field 'wheelView_month'");
    target.wheelView_month = finder.castView(view, R.id.wheelview_month, "field 'wheelView_month'");
    view = finder.findRequiredView(source, R.id.wheelview_day, "field 'wheelView_day'");
    target.wheelView_day = finder.castView(view, R.id.wheelview_day, "field 'wheelView_day'");
    view = finder.findRequiredView(source, R.id.pop_layout, "field 'popLayout'");
    target.popLayout = finder.castView(view, R.id.pop_layout, "field 'popLayout'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
  }

  /**
   * Call this only after bind. It nulls the fields but leaves the click listeners in place, and
   * those still forward to target.onClick.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.wheelView_year = null;
    target.wheelView_month = null;
    target.wheelView_day = null;
    target.popLayout = null;
    target.tvBirthday = null;
  }
}
