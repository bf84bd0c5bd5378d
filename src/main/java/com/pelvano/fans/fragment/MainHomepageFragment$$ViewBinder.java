/*
 * Connects the homepage fragment's view fields to the views in its layout and releases them again.
 * bind looks up each required id in the source, casts the view to the field's type and stores it
 * on the target. The recharge and bag rows also get click listeners that forward to the target's
 * onClick. unbind sets the same fourteen fields back to null, so bind must run before the fragment
 * uses any of them.
 */
package com.pelvano.fans.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_widght.InnerListView;
import com.pelvano.fans.R;

/**
 * T is bounded by the fragment class, so bind and unbind can assign its package-visible fields
 * directly without reflection.
 */
public class MainHomepageFragment$$ViewBinder<T extends com.pelvano.fans.fragment.MainHomepageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the found view just long enough to cast it
    // and, for the two clickable rows, to attach a listener.
    View view;
    // The third argument names the field, so the error raised when the id is missing from the
    // source identifies which binding failed.
    view = finder.findRequiredView(source, R.id.pulltorefreshscrollview, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pulltorefreshscrollview, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar'");
    target.imvAvatar = finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekbar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imv_sex, "field 'imvSex'");
    target.imvSex = finder.castView(view, R.id.imv_sex, "field 'imvSex'");
    view = finder.findRequiredView(source, R.id.tv_mili, "field 'tvMili'");
    target.tvMili = finder.castView(view, R.id.tv_mili, "field 'tvMili'");
    // The description mentions both the field and onClick because this view is bound to a field
    // and also wired to a click handler.
    view = finder.findRequiredView(source, R.id.lin_recharge, "field 'linRecharge' and method 'onClick'");
    target.linRecharge = finder.castView(view, R.id.lin_recharge, "field 'linRecharge'");
    // The listener is attached to the same view object that was just cast into linRecharge; the
    // debouncing base class collapses rapid repeat taps into one doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged so the shared onClick can tell the
          // recharge row from the bag row by its id.
          target.onClick(p0);
        }
      });
    // The bag row gets the same wiring as the recharge row, and both end in the single
    // target.onClick.
    view = finder.findRequiredView(source, R.id.lin_bag, "field 'linBag' and method 'onClick'");
    target.linBag = finder.castView(view, R.id.lin_bag, "field 'linBag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_task, "field 'lvTask'");
    target.lvTask = finder.castView(view, R.id.lv_task, "field 'lvTask'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_jingyan, "field 'tvJingyan'");
    target.tvJingyan = finder.castView(view, R.id.tv_jingyan, "field 'tvJingyan'");
    view = finder.findRequiredView(source, R.id.lv_organization, "field 'lvOrganization'");
    target.lvOrganization = finder.castView(view, R.id.lv_organization, "field 'lvOrganization'");
    view = finder.findRequiredView(source, R.id.tv_myorganization, "field 'tv_myorganization'");
    target.tv_myorganization = finder.castView(view, R.id.tv_myorganization, "field 'tv_myorganization'");
    view = finder.findRequiredView(source, R.id.imv_vip, "field 'imvVip'");
    target.imvVip = finder.castView(view, R.id.imv_vip, "field 'imvVip'");
  }

  @Override
  public void unbind(T target) {
    target.pullToRefreshScrollView = null;
    target.imvAvatar = null;
    target.seekBar = null;
    target.tvName = null;
    target.imvSex = null;
    target.tvMili = null;
    target.linRecharge = null;
    target.linBag = null;
    target.lvTask = null;
    target.tvLevel = null;
    target.tvJingyan = null;
    target.lvOrganization = null;
    target.tv_myorganization = null;
    target.imvVip = null;
  }
}
