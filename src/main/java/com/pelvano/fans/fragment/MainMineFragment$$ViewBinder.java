/*
 * Wires MainMineFragment's layout into its fields and its click handler, and clears those fields
 * again. bind looks up each view by resource id inside source and casts it to the field's declared
 * type. For clickable ids it also attaches a DebouncingOnClickListener that forwards to
 * target.onClick, so every button on the page ends up in that one switch. unbind nulls the same
 * sixteen fields that bind assigned and leaves the listeners on the views.
 */
package com.pelvano.fans.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_widght.BounderImageView;
import com.pelvano.fans.R;

/**
 * The bound T lets this binder serve any subclass of MainMineFragment, because it only touches
 * fields and the onClick method that MainMineFragment declares.
 */
public class MainMineFragment$$ViewBinder<T extends MainMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from source, so every id
    // looked up here must exist in the inflated layout. The message names the method as well
    // whenever the view also gets a listener.
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar' and method 'onClick'");
    // castView converts to the field's declared type, here BounderImageView; a layout view of
    // another type makes binding fail with the field description.
    target.imvAvatar = finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
    // The debouncing listener ignores repeat clicks that arrive right after one was just handled.
    // target is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener here: only views whose description mentions onClick get one attached.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imv_sex, "field 'imvSex'");
    target.imvSex = finder.castView(view, R.id.imv_sex, "field 'imvSex'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onClick'");
    target.tvSignIn = finder.castView(view, R.id.tv_sign_in, "field 'tvSignIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zone, "field 'tvZone' and method 'onClick'");
    target.tvZone = finder.castView(view, R.id.tv_zone, "field 'tvZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friend, "field 'tvFriend' and method 'onClick'");
    target.tvFriend = finder.castView(view, R.id.tv_friend, "field 'tvFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onClick'");
    target.tvWallet = finder.castView(view, R.id.tv_wallet, "field 'tvWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
    target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sell, "field 'tvSell' and method 'onClick'");
    target.tvSell = finder.castView(view, R.id.tv_sell, "field 'tvSell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment's initEvent sets the mode and refresh listener on this view after binding, so
    // it must be bound by then.
    view = finder.findRequiredView(source, R.id.pulltorefreshscrollview, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pulltorefreshscrollview, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.imv_vip, "field 'imvVip'");
    target.imvVip = finder.castView(view, R.id.imv_vip, "field 'imvVip'");
    view = finder.findRequiredView(source, R.id.tv_micro_interview, "field 'tv_micro_interview' and method 'onClick'");
    target.tv_micro_interview = finder.castView(view, R.id.tv_micro_interview, "field 'tv_micro_interview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_task is bound only for clicks; no field keeps it, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_task, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The fragment's showData null-checks most of these fields before use, so a result arriving
   * after unbind does not touch a cleared view.
   */
  @Override public void unbind(T target) {
    target.imvAvatar = null;
    target.tvName = null;
    target.imvSex = null;
    target.tvLevel = null;
    target.tvSign = null;
    target.tvSignIn = null;
    target.tvZone = null;
    target.tvFriend = null;
    target.tvWallet = null;
    target.tvShop = null;
    target.tvSell = null;
    target.tvOrder = null;
    target.tvSetting = null;
    target.pullToRefreshScrollView = null;
    target.imvVip = null;
    target.tv_micro_interview = null;
  }
}
