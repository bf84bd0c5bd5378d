/*
 * Looks up each annotated view of a ForgetPwdActivity by resource id, casts it and stores it in
 * the matching field on bind, then clears those fields on unbind. The five clickable views (back
 * arrow, get-code, next-step, voice-code and delete-username) each get a debouncing listener that
 * forwards to the target's single onClick, which tells them apart by view id. The description
 * strings name the field, and the method where there is one, in the error that is raised when a
 * required view is absent from the layout.
 */
package com.pelvano.fans.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The views must already be in the layout that the source hands to the finder, so this runs
   * after the activity has set its content view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mTitleLeftIV' and method 'onClick'");
    target.mTitleLeftIV = finder.castView(view, R.id.layout_title_left, "field 'mTitleLeftIV'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one quick double tap cannot start two network requests from the same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_input_username_et, "field 'mUsernameET'");
    target.mUsernameET = finder.castView(view, R.id.register_input_username_et, "field 'mUsernameET'");
    view = finder.findRequiredView(source, R.id.register_input_code_et, "field 'mCodeET'");
    target.mCodeET = finder.castView(view, R.id.register_input_code_et, "field 'mCodeET'");
    view = finder.findRequiredView(source, R.id.register_count_down_tv, "field 'mCountDownTV'");
    target.mCountDownTV = finder.castView(view, R.id.register_count_down_tv, "field 'mCountDownTV'");
    view = finder.findRequiredView(source, R.id.register_get_verify_code_tv, "field 'mGetVerifyCodeTv' and method 'onClick'");
    target.mGetVerifyCodeTv = finder.castView(view, R.id.register_get_verify_code_tv, "field 'mGetVerifyCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_next_step_tv, "field 'mNextStepTV' and method 'onClick'");
    target.mNextStepTV = finder.castView(view, R.id.register_next_step_tv, "field 'mNextStepTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_voice_code_tv, "field 'mVoiceCodeTV' and method 'onClick'");
    target.mVoiceCodeTV = finder.castView(view, R.id.register_voice_code_tv, "field 'mVoiceCodeTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_delete_username_iv, "field 'mDeleteUsernameIV' and method 'onClick'");
    target.mDeleteUsernameIV = finder.castView(view, R.id.register_delete_username_iv, "field 'mDeleteUsernameIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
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
    target.mDeleteUsernameIV = null;
  }
}
