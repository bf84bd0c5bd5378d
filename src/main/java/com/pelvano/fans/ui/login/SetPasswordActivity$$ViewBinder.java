/*
 * Binds SetPasswordActivity's eight view fields to a layout source through ButterKnife's Finder
 * and clears them on unbind. Each field is looked up with findRequiredView and cast to its
 * declared type. The four interactive views, the title back arrow, the two eye icons beside the
 * password inputs and the completion button, also get a DebouncingOnClickListener that forwards to
 * target.onClick, which branches on the view id. The title's right view and both password inputs
 * are bound as fields only, with no listener.
 */
package com.pelvano.fans.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mTitleLeftIV' and method 'onClick'");
    target.mTitleLeftIV = finder.castView(view, R.id.layout_title_left, "field 'mTitleLeftIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    // No listener is attached to the password inputs here; the activity adds its own text watchers
    // to them in initEvent.
    view = finder.findRequiredView(source, R.id.register_input_password_et, "field 'mPasswordET'");
    target.mPasswordET = finder.castView(view, R.id.register_input_password_et, "field 'mPasswordET'");
    view = finder.findRequiredView(source, R.id.register_zhengyan_iv, "field 'mZhengyanIV' and method 'onClick'");
    target.mZhengyanIV = finder.castView(view, R.id.register_zhengyan_iv, "field 'mZhengyanIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_input_password_again_et, "field 'mPasswordAgainET'");
    target.mPasswordAgainET = finder.castView(view, R.id.register_input_password_again_et, "field 'mPasswordAgainET'");
    view = finder.findRequiredView(source, R.id.register_zhengyan_again_iv, "field 'mZhengyanAgainIV' and method 'onClick'");
    target.mZhengyanAgainIV = finder.castView(view, R.id.register_zhengyan_again_iv, "field 'mZhengyanAgainIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // setOnClickListener marks a view clickable, so the completion button starts out clickable
    // until one of the activity's text watchers first sets its state.
    view = finder.findRequiredView(source, R.id.register_next_complete_tv, "field 'mCompleteTV' and method 'onClick'");
    target.mCompleteTV = finder.castView(view, R.id.register_next_complete_tv, "field 'mCompleteTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all eight fields; listeners and text watchers stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTV = null;
    target.mTitleLeftIV = null;
    target.layoutTitleRight = null;
    target.mPasswordET = null;
    target.mZhengyanIV = null;
    target.mPasswordAgainET = null;
    target.mZhengyanAgainIV = null;
    target.mCompleteTV = null;
  }
}
