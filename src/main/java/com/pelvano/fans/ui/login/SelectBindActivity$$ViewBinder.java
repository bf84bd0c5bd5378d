/*
 * Wires SelectBindActivity's five view fields and four click targets to a layout source through
 * ButterKnife's Finder, and clears the fields again on unbind. bind looks up each view by resource
 * id with findRequiredView and casts it into the matching target field. For the title back arrow,
 * bind_login, bind_register and bind_kankan it also attaches a DebouncingOnClickListener that
 * forwards to target.onClick, where the view id picks the action. The text passed with each lookup
 * names the field or method for the error ButterKnife raises when a required view is absent.
 */
package com.pelvano.fans.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SelectBindActivity$$ViewBinder<T extends SelectBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mTitleLeft' and method 'onClick'");
    target.mTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'mTitleLeft'");
    // DebouncingOnClickListener ignores a click that lands right after one it has just handled, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_login, "field 'mbindLogin' and method 'onClick'");
    target.mbindLogin = finder.castView(view, R.id.bind_login, "field 'mbindLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_register, "field 'mbindRegister' and method 'onClick'");
    target.mbindRegister = finder.castView(view, R.id.bind_register, "field 'mbindRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_kankan, "field 'mKanKan' and method 'onClick'");
    target.mKanKan = finder.castView(view, R.id.bind_kankan, "field 'mKanKan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity stops holding the views; the click listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTV = null;
    target.mTitleLeft = null;
    target.mbindLogin = null;
    target.mbindRegister = null;
    target.mKanKan = null;
  }
}
