/*
 * Connects the views of a ThirdBindTihuanActivity layout to the activity's fields and sends clicks
 * on seven of them to the activity's single onClick method. bind looks each view up by id, casts
 * it to the field's declared type and, for the clickable ones, attaches a listener that forwards
 * the click. unbind later clears the fields again. bind has to run before the activity touches any
 * of these fields. After unbind, all fourteen fields stay null until the next bind.
 */
package com.pelvano.fans.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class ThirdBindTihuanActivity$$ViewBinder<T extends ThirdBindTihuanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches. Every lookup here is required, so a layout missing any
   * of these ids throws at this point, with the quoted description naming the field, instead of
   * leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
    // The description names both the field and onClick because this one view serves both. The same
    // local view is cast into the field and then given the listener, so the lookup, cast and
    // setOnClickListener steps belong together for each clickable view.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mTitleLeftIV' and method 'onClick'");
    target.mTitleLeftIV = finder.castView(view, R.id.layout_title_left, "field 'mTitleLeftIV'");
    // DebouncingOnClickListener ignores a click that follows right after another one, so a quick
    // double tap reaches onClick once. onClick tells the views apart by getId(), which is why
    // every listener here can forward the same call.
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
    view = finder.findRequiredView(source, R.id.third_bind_register_get_verify_code_tv, "field 'mGetVerifyCodeTv' and method 'onClick'");
    target.mGetVerifyCodeTv = finder.castView(view, R.id.third_bind_register_get_verify_code_tv, "field 'mGetVerifyCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The bind-user view gets a field but no listener, which matches the activity hiding it in
    // init.
    view = finder.findRequiredView(source, R.id.third_bind_register_bind_user_tv, "field 'mBindUsertv'");
    target.mBindUsertv = finder.castView(view, R.id.third_bind_register_bind_user_tv, "field 'mBindUsertv'");
  }

  /**
   * Nulls each of the fourteen fields that bind assigned, so the target no longer holds on to the
   * view tree. The click listeners are left on the views themselves.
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
    target.mBindUsertv = null;
  }
}
