/*
 * Connects NotLoginActivity's five views. bind looks up each required view by id in the source and
 * casts it into the matching field. It then gives each view a DebouncingOnClickListener that
 * forwards the click to the target's single onClick method, which tells the buttons apart by view
 * id. unbind clears the same five fields, so the target no longer holds those view references
 * after teardown.
 */
package com.pelvano.fans.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

// Generated code from Butter Knife. Do not modify!
public class NotLoginActivity$$ViewBinder<T extends com.pelvano.fans.ui.NotLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * instead of leaving a null field. The description string names the field and method for that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_main_login_tv, "field 'mLoginTV' and method 'onClick'");
    target.mLoginTV = finder.castView(view, R.id.login_main_login_tv, "field 'mLoginTV'");
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_main_register_tv, "field 'mRegisterTV' and method 'onClick'");
    target.mRegisterTV = finder.castView(view, R.id.login_main_register_tv, "field 'mRegisterTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_main_weibo_iv, "field 'mWeiboIV' and method 'onClick'");
    target.mWeiboIV = finder.castView(view, R.id.login_main_weibo_iv, "field 'mWeiboIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_main_weixin_iv, "field 'mWeixinIV' and method 'onClick'");
    target.mWeixinIV = finder.castView(view, R.id.login_main_weixin_iv, "field 'mWeixinIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_main_qq_iv, "field 'mqqIV' and method 'onClick'");
    target.mqqIV = finder.castView(view, R.id.login_main_qq_iv, "field 'mqqIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLoginTV = null;
    target.mRegisterTV = null;
    target.mWeiboIV = null;
    target.mWeixinIV = null;
    target.mqqIV = null;
  }
}
