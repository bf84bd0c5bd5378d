/*
 * Links ShareDetailActivity's five fields to views in its layout. Clicks on the back icon and the
 * share text go to the activity's onClick, which tells them apart by id. Every lookup is required,
 * so a missing view makes bind fail with the quoted field description.
 */
package com.pelvano.fans.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class ShareDetailActivity$$ViewBinder<T extends com.pelvano.fans.ui.mine.ShareDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three counter text views get fields only, with no listeners. ShareDetailActivity fills
    // them in initEvent.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_jiangli_gold, "field 'tv_jiangli_gold'");
    target.tv_jiangli_gold = finder.castView(view, R.id.tv_jiangli_gold, "field 'tv_jiangli_gold'");
    view = finder.findRequiredView(source, R.id.tv_jiangli_mili, "field 'tv_jiangli_mili'");
    target.tv_jiangli_mili = finder.castView(view, R.id.tv_jiangli_mili, "field 'tv_jiangli_mili'");
  }

  /**
   * Clears the same five fields that bind set, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.layoutTitleLeft = null;
    target.tvShare = null;
    target.tv_number = null;
    target.tv_jiangli_gold = null;
    target.tv_jiangli_mili = null;
  }
}
