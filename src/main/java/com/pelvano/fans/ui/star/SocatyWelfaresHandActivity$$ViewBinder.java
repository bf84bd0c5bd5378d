/*
 * Wires SocatyWelfaresHandActivity's seven view fields to the views in its layout and routes
 * clicks on the save button and the back view to the activity's single onClick method. Every
 * lookup uses findRequiredView, so bind needs the layout already present in source, and a missing
 * id makes it fail rather than leave a null field. unbind later clears the same seven fields.
 */
package com.pelvano.fans.ui.star;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SocatyWelfaresHandActivity$$ViewBinder<T extends com.pelvano.fans.ui.star.SocatyWelfaresHandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error raised when the id is missing or castView cannot
    // convert the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.sociaty_welfares_han_listview, "field 'pullRefreshListview'");
    target.pullRefreshListview = finder.castView(view, R.id.sociaty_welfares_han_listview, "field 'pullRefreshListview'");
    view = finder.findRequiredView(source, R.id.sociaty_welfares_han_empty_item_notice, "field 'emptyItemNotice'");
    // No cast is needed here because the field is declared as a plain View.
    target.emptyItemNotice = view;
    view = finder.findRequiredView(source, R.id.sociaty_welfares_han_cleredittext, "field 'sociaty_welfares_han_cleredittext'");
    target.sociaty_welfares_han_cleredittext = finder.castView(view, R.id.sociaty_welfares_han_cleredittext, "field 'sociaty_welfares_han_cleredittext'");
    view = finder.findRequiredView(source, R.id.sociaty_welfares_hand_save, "field 'sociaty_welfares_hand_save' and method 'onClick'");
    target.sociaty_welfares_hand_save = finder.castView(view, R.id.sociaty_welfares_hand_save, "field 'sociaty_welfares_hand_save'");
    // Both clickable views get this listener shape; the debouncing base class drops clicks that
    // arrive in quick succession, and the activity tells the two views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sociaty_welfares_hand_value, "field 'sociaty_welfares_hand_value'");
    target.sociaty_welfares_hand_value = finder.castView(view, R.id.sociaty_welfares_hand_value, "field 'sociaty_welfares_hand_value'");
    view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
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
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.pullRefreshListview = null;
    target.emptyItemNotice = null;
    target.sociaty_welfares_han_cleredittext = null;
    target.sociaty_welfares_hand_save = null;
    target.sociaty_welfares_hand_value = null;
    target.rong_singlechat_name = null;
    target.rong_singlechat_back = null;
  }
}
