/*
 * Wires SociatyAppActivity's eight view fields to the views in its layout and routes clicks on the
 * back view and the confirm view to the activity's onClick. Every id is looked up with
 * findRequiredView, so a layout lacking any of them makes bind fail instead of leaving a null
 * field; unbind clears the same eight fields.
 */
package com.pelvano.fans.ui.star;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SociatyAppActivity$$ViewBinder<T extends com.pelvano.fans.ui.star.SociatyAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when the view is missing or castView
    // cannot convert it to the field's type.
    view = finder.findRequiredView(source, R.id.rong_singlechat_back, "field 'rong_singlechat_back' and method 'onClick'");
    target.rong_singlechat_back = finder.castView(view, R.id.rong_singlechat_back, "field 'rong_singlechat_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    view = finder.findRequiredView(source, R.id.sociaty_app_reason, "field 'sociaty_app_reason'");
    target.sociaty_app_reason = finder.castView(view, R.id.sociaty_app_reason, "field 'sociaty_app_reason'");
    view = finder.findRequiredView(source, R.id.sociaty_app_number, "field 'sociaty_app_number'");
    target.sociaty_app_number = finder.castView(view, R.id.sociaty_app_number, "field 'sociaty_app_number'");
    view = finder.findRequiredView(source, R.id.sociaty_app_limit, "field 'sociaty_app_limit'");
    target.sociaty_app_limit = finder.castView(view, R.id.sociaty_app_limit, "field 'sociaty_app_limit'");
    view = finder.findRequiredView(source, R.id.sociaty_app_sure, "field 'sociaty_app_sure' and method 'onClick'");
    target.sociaty_app_sure = finder.castView(view, R.id.sociaty_app_sure, "field 'sociaty_app_sure'");
    // Confirm gets the same listener shape as the back view; the debouncing base class drops rapid
    // repeat clicks, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sociaty_app_head, "field 'sociaty_app_head'");
    target.sociaty_app_head = finder.castView(view, R.id.sociaty_app_head, "field 'sociaty_app_head'");
    view = finder.findRequiredView(source, R.id.sociaty_app_name, "field 'sociaty_app_name'");
    target.sociaty_app_name = finder.castView(view, R.id.sociaty_app_name, "field 'sociaty_app_name'");
  }

  /**
   * Listeners attached in bind are left on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.rong_singlechat_back = null;
    target.rong_singlechat_name = null;
    target.sociaty_app_reason = null;
    target.sociaty_app_number = null;
    target.sociaty_app_limit = null;
    target.sociaty_app_sure = null;
    target.sociaty_app_head = null;
    target.sociaty_app_name = null;
  }
}
