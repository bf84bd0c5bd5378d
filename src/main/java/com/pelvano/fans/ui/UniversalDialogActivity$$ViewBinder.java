/*
 * Binds UniversalDialogActivity's six views. bind finds each required view by resource id and
 * assigns it to the target, casting where the field has a specific type. Both OK buttons get a
 * debouncing listener that calls the target's single onClick with the tapped view, so the handler
 * tells them apart by id. unbind nulls all six fields.
 */
package com.pelvano.fans.ui;

import android.view.View;

import com.pelvano.fans.R;

public class UniversalDialogActivity$$ViewBinder<T extends com.pelvano.fans.ui.UniversalDialogActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // tv_ok1 and tv_ok2 share one onClick, so the view is passed through and the activity can
    // report which one was tapped.
    view = finder.findRequiredView(source, R.id.tv_ok1, "field 'tvOk1' and method 'onClick'");
    target.tvOk1 = finder.castView(view, R.id.tv_ok1, "field 'tvOk1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok2, "field 'tvOk2' and method 'onClick'");
    target.tvOk2 = finder.castView(view, R.id.tv_ok2, "field 'tvOk2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_ok, "field 'view_ok'");
    // view_ok is declared as a plain View, so it is stored without a cast.
    target.view_ok = view;
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar'");
    target.imvAvatar = finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvOk1 = null;
    target.tvOk2 = null;
    target.view_ok = null;
    target.imvAvatar = null;
  }
}
