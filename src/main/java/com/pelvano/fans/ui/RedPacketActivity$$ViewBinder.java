/*
 * Binds the red packet dialog's views into RedPacketActivity. bind looks up each required view by
 * resource id in the source, casts it to the field's type and stores it on the target. The open
 * and close views also get a click listener that forwards to the target's shared onClick. unbind
 * clears the same seven fields, so bind must run before the activity touches any of them.
 */
package com.pelvano.fans.ui;

import android.view.View;

import com.pelvano.fans.R;

public class RedPacketActivity$$ViewBinder<T extends com.pelvano.fans.ui.RedPacketActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text names both the field and the handler method that need this view, so a
    // lookup failure identifies what depends on it.
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onClick'");
    target.tvOpen = finder.castView(view, R.id.tv_open, "field 'tvOpen'");
    // ButterKnife's debouncing listener collapses rapid repeated taps into one doClick, so onClick
    // is not run twice for a double tap.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_close, "field 'imvClose' and method 'onClick'");
    target.imvClose = finder.castView(view, R.id.imv_close, "field 'imvClose'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.vg_number, "field 'vgNumber'");
    target.vgNumber = finder.castView(view, R.id.vg_number, "field 'vgNumber'");
    view = finder.findRequiredView(source, R.id.tv_info2, "field 'tvInfo2'");
    target.tvInfo2 = finder.castView(view, R.id.tv_info2, "field 'tvInfo2'");
    view = finder.findRequiredView(source, R.id.vg_bg, "field 'vgBg'");
    target.vgBg = finder.castView(view, R.id.vg_bg, "field 'vgBg'");
    view = finder.findRequiredView(source, R.id.imv_opening, "field 'imvOpening'");
    target.imvOpening = finder.castView(view, R.id.imv_opening, "field 'imvOpening'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind set, so the activity no longer holds its views after unbinding.
    target.tvOpen = null;
    target.imvClose = null;
    target.tvNumber = null;
    target.vgNumber = null;
    target.tvInfo2 = null;
    target.vgBg = null;
    target.imvOpening = null;
  }
}
