/*
 * Connects the bind-account screen's views to the fields of LoginBindUserActivity and sends clicks
 * from five of those views to its single onClick method. bind looks up and casts each view by
 * resource id, and unbind clears the same eight fields so the activity no longer holds them.
 */
package com.pelvano.fans.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class LoginBindUserActivity$$ViewBinder<T extends com.pelvano.fans.ui.login.LoginBindUserActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up under source by id, and a missing view makes ButterKnife throw with the
   * quoted field name in the message. The cast result is stored straight into the target's
   * package-visible field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
    // The title's left image is both stored and made clickable, so its one view gets a field and a
    // listener.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mTitleLeftIV' and method 'onClick'");
    target.mTitleLeftIV = finder.castView(view, R.id.layout_title_left, "field 'mTitleLeftIV'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // quick double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_input_username_et, "field 'mUsernameET'");
    target.mUsernameET = finder.castView(view, R.id.login_input_username_et, "field 'mUsernameET'");
    view = finder.findRequiredView(source, R.id.login_input_username_delete_tv, "field 'mUsernameDeleteIV' and method 'onClick'");
    target.mUsernameDeleteIV = finder.castView(view, R.id.login_input_username_delete_tv, "field 'mUsernameDeleteIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_input_password_et, "field 'mPasswordET'");
    target.mPasswordET = finder.castView(view, R.id.login_input_password_et, "field 'mPasswordET'");
    view = finder.findRequiredView(source, R.id.login_input_password_zhengyan_iv, "field 'mPasswordZhengyanIV' and method 'onClick'");
    target.mPasswordZhengyanIV = finder.castView(view, R.id.login_input_password_zhengyan_iv, "field 'mPasswordZhengyanIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_input_login_tv, "field 'mLoginTV' and method 'onClick'");
    target.mLoginTV = finder.castView(view, R.id.login_input_login_tv, "field 'mLoginTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forget-password id is stored in the field named mPasswordTV, which is not the password
    // input.
    view = finder.findRequiredView(source, R.id.login_forget_password_tv, "field 'mPasswordTV' and method 'onClick'");
    target.mPasswordTV = finder.castView(view, R.id.login_forget_password_tv, "field 'mPasswordTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field that bind filled to null, so the views can be released. No listener is
   * removed here.
   */
  @Override public void unbind(T target) {
    target.mTitleTV = null;
    target.mTitleLeftIV = null;
    target.mUsernameET = null;
    target.mUsernameDeleteIV = null;
    target.mPasswordET = null;
    target.mPasswordZhengyanIV = null;
    target.mLoginTV = null;
    target.mPasswordTV = null;
  }
}
