/*
 * Looks up each view of the detail screen in `source` by resource id and stores it in the matching
 * field of `target`, failing at once if a view is absent. Eight of those views (vip, master, ask,
 * focus, back, share, comment, like) also get a click listener that forwards to the target's
 * single `onClick`, which tells them apart by view id. `unbind` reverses only the field half of
 * `bind` by nulling all nineteen fields.
 */
package com.pelvano.fans.ui.mine.qingbaoju;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

// Generated code from Butter Knife. Do not modify!
public class QingbaojuDetailActivity$$ViewBinder<T extends com.pelvano.fans.ui.mine.qingbaoju.QingbaojuDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * `source` is what `finder` searches for the ids. Each step fetches the view into the shared
   * `view` local, casts it into its field, and, for clickable ones, attaches a listener to that
   * same local before it is reused. The quoted description string feeds Butter Knife's error
   * message when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so a listener must be attached before the next `findRequiredView`
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.imv_header_pic, "field 'imvHeaderPic'");
    target.imvHeaderPic = finder.castView(view, R.id.imv_header_pic, "field 'imvHeaderPic'");
    view = finder.findRequiredView(source, R.id.tv_header_question, "field 'tvHeaderQuestion'");
    target.tvHeaderQuestion = finder.castView(view, R.id.tv_header_question, "field 'tvHeaderQuestion'");
    // The description names both the field and `onClick`, so a missing view reports the click
    // binding as well.
    view = finder.findRequiredView(source, R.id.tv_header_vip, "field 'tvHeaderVip' and method 'onClick'");
    target.tvHeaderVip = finder.castView(view, R.id.tv_header_vip, "field 'tvHeaderVip'");
    // Attached to the uncast view. The Butter Knife debouncing base drops a click that arrives
    // while another click is still being dispatched, which guards against double taps firing two
    // actions.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // `p0` is the tapped view; `target.onClick` switches on its id, so every clickable view
          // here shares one handler.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_header_master, "field 'tvHeaderMaster' and method 'onClick'");
    target.tvHeaderMaster = finder.castView(view, R.id.tv_header_master, "field 'tvHeaderMaster'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_header_time, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tv_header_time, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.tv_header_countdown, "field 'tvHeaderCountdown'");
    target.tvHeaderCountdown = finder.castView(view, R.id.tv_header_countdown, "field 'tvHeaderCountdown'");
    view = finder.findRequiredView(source, R.id.tv_header_ask, "field 'tvHeaderAsk' and method 'onClick'");
    target.tvHeaderAsk = finder.castView(view, R.id.tv_header_ask, "field 'tvHeaderAsk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vg_collapsible, "field 'vgCollapsible'");
    target.vgCollapsible = finder.castView(view, R.id.vg_collapsible, "field 'vgCollapsible'");
    view = finder.findRequiredView(source, R.id.tv_header_focus, "field 'tvHeaderFocus' and method 'onClick'");
    target.tvHeaderFocus = finder.castView(view, R.id.tv_header_focus, "field 'tvHeaderFocus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_header, "field 'viewHeader'");
    target.viewHeader = finder.castView(view, R.id.view_header, "field 'viewHeader'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
    // The field names `mIndicator`, `mViewPager`, `imvBottom*` and `tvBottomTitle` differ from
    // their ids; the id in each pair is what must exist in the layout.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.stickynavlayout, "field 'stickynavlayout'");
    target.stickynavlayout = finder.castView(view, R.id.stickynavlayout, "field 'stickynavlayout'");
    view = finder.findRequiredView(source, R.id.qingbaoju_tabbar_back, "field 'imvBottomBack' and method 'onClick'");
    target.imvBottomBack = finder.castView(view, R.id.qingbaoju_tabbar_back, "field 'imvBottomBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qingbaoju_tabbar_share, "field 'imvBottomShare' and method 'onClick'");
    target.imvBottomShare = finder.castView(view, R.id.qingbaoju_tabbar_share, "field 'imvBottomShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qingbaoju_tabbar_comment, "field 'imvBottomComment' and method 'onClick'");
    target.imvBottomComment = finder.castView(view, R.id.qingbaoju_tabbar_comment, "field 'imvBottomComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qingbaoju_tabbar_like, "field 'imvBottomLike' and method 'onClick'");
    target.imvBottomLike = finder.castView(view, R.id.qingbaoju_tabbar_like, "field 'imvBottomLike'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qingbaoju_name, "field 'tvBottomTitle'");
    target.tvBottomTitle = finder.castView(view, R.id.qingbaoju_name, "field 'tvBottomTitle'");
  }

  /**
   * Nulls the same nineteen fields that `bind` set. Listeners set in `bind` stay on their views;
   * only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.imvHeaderPic = null;
    target.tvHeaderQuestion = null;
    target.tvHeaderVip = null;
    target.tvHeaderMaster = null;
    target.tvHeaderTime = null;
    target.tvHeaderCountdown = null;
    target.tvHeaderAsk = null;
    target.vgCollapsible = null;
    target.tvHeaderFocus = null;
    target.viewHeader = null;
    target.idStickynavlayoutTopview = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.stickynavlayout = null;
    target.imvBottomBack = null;
    target.imvBottomShare = null;
    target.imvBottomComment = null;
    target.imvBottomLike = null;
    target.tvBottomTitle = null;
  }
}
