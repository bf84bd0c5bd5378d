/*
 * Binds the register-and-bind screen's views to the activity's fields and routes their taps to its
 * single onClick method. bind looks up each id in the source and casts it into the matching field.
 * For tappable ids it also attaches a debouncing listener that passes the tapped view to
 * target.onClick, which tells the buttons apart by id. unbind only nulls the fields and leaves the
 * listeners on the views.
 */
package com.pelvano.fans.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class ThirdBindRegisterActivity$$ViewBinder<T extends ThirdBindRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted
    // description names the field in that error, so every id used here must exist in the layout
    // the activity sets.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mTitleLeftIV' and method 'onClick'");
    target.mTitleLeftIV = finder.castView(view, R.id.layout_title_left, "field 'mTitleLeftIV'");
    // Each listener forwards to the same onClick handler, and the debouncing base class suppresses
    // taps that come in quick succession. Setting a listener makes a view clickable, so a
    // setClickable(false) on these views only holds if it runs after bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.third_bind_register_input_username_et, "field 'mUsernameET'");
    target.mUsernameET = finder.castView(view, R.id.third_bind_register_input_username_et, "field 'mUsernameET'");
    view = finder.findRequiredView(source, R.id.third_bind_register_input_code_et, "field 'mCodeET'");
    target.mCodeET = finder.castView(view, R.id.third_bind_register_input_code_et, "field 'mCodeET'");
    view = finder.findRequiredView(source, R.id.third_bind_register_count_down_tv, "field 'mCountDownTV'");
    target.mCountDownTV = finder.castView(view, R.id.third_bind_register_count_down_tv, "field 'mCountDownTV'");
    // The get-code view is both a field and a click target; the username watcher and the countdown
    // timer later switch whether it is clickable.
    view = finder.findRequiredView(source, R.id.third_bind_register_get_verify_code_tv, "field 'mGetVerifyCodeTv' and method 'onClick'");
    target.mGetVerifyCodeTv = finder.castView(view, R.id.third_bind_register_get_verify_code_tv, "field 'mGetVerifyCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm view is stored as mNextStepTV; whether its listener receives taps depends on the
    // clickable state that the activity's text watchers set.
    view = finder.findRequiredView(source, R.id.third_bind_register_confirm_tv, "field 'mNextStepTV' and method 'onClick'");
    target.mNextStepTV = finder.castView(view, R.id.third_bind_register_confirm_tv, "field 'mNextStepTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.third_bind_register_voice_code_tv, "field 'mVoiceCodeTV' and method 'onClick'");
    target.mVoiceCodeTV = finder.castView(view, R.id.third_bind_register_voice_code_tv, "field 'mVoiceCodeTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.third_bind_register_input_pwd, "field 'mInputPwd'");
    target.mInputPwd = finder.castView(view, R.id.third_bind_register_input_pwd, "field 'mInputPwd'");
    view = finder.findRequiredView(source, R.id.third_bind_register_input_pwd_again, "field 'mInputPwdAgain'");
    target.mInputPwdAgain = finder.castView(view, R.id.third_bind_register_input_pwd_again, "field 'mInputPwdAgain'");
    view = finder.findRequiredView(source, R.id.third_bind_register_delete_username_iv, "field 'mDeleteUsernameIV' and method 'onClick'");
    target.mDeleteUsernameIV = finder.castView(view, R.id.third_bind_register_delete_username_iv, "field 'mDeleteUsernameIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.third_bind_register_zhengyan_iv, "field 'mZhengyanIV' and method 'onClick'");
    target.mZhengyanIV = finder.castView(view, R.id.third_bind_register_zhengyan_iv, "field 'mZhengyanIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.third_bind_register_zhengyan_again_iv, "field 'mZhengyanAgainIV' and method 'onClick'");
    target.mZhengyanAgainIV = finder.castView(view, R.id.third_bind_register_zhengyan_again_iv, "field 'mZhengyanAgainIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id gets only a click handler and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.third_bind_register_bind_user_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the activity's references to the bound views; the click listeners stay on the views and
   * still point at the target.
   */
  @Override public void unbind(T target) {
    target.mTitleTV = null;
    target.mTitleLeftIV = null;
    target.mUsernameET = null;
    target.mCodeET = null;
    target.mCountDownTV = null;
    target.mGetVerifyCodeTv = null;
    target.mNextStepTV = null;
    target.mVoiceCodeTV = null;
    target.mInputPwd = null;
    target.mInputPwdAgain = null;
    target.mDeleteUsernameIV = null;
    target.mZhengyanIV = null;
    target.mZhengyanAgainIV = null;
  }
}
