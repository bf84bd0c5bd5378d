/*
 * Connects AuctionBuyDetailActivity's view fields to the views found in a source by resource id.
 * It also sends clicks on the back icon, the buy button and the other-sellers text to the
 * activity's single onClick. Every lookup is required, so bind can only run once the layout
 * holding these ids is in place. unbind clears the same eleven fields, so the activity holds no
 * references to the views afterwards.
 */
package com.pelvano.fans.ui.mine.auction;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.pelvano.fans.R;

public class AuctionBuyDetailActivity$$ViewBinder<T extends AuctionBuyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step looks up a required view, casts it to the field's declared type and stores it. The
   * description string names the field and method, so a missing id or a type mismatch is reported
   * against them. The local view variable is reused for every lookup, so a listener set right
   * after a lookup goes on that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_layout_title_transparent, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back_layout_title_transparent, "field 'ivBack'");
    // DebouncingOnClickListener drops rapid repeat clicks. It then forwards the clicked view to
    // onClick, where the view's id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content_actionbar_bottom, "field 'tvBottomPrice'");
    target.tvBottomPrice = finder.castView(view, R.id.tv_content_actionbar_bottom, "field 'tvBottomPrice'");
    view = finder.findRequiredView(source, R.id.btn_opration_actionbar_bottom, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.btn_opration_actionbar_bottom, "field 'btnBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the view itself is bound here; its refresh listener is attached later by the activity's
    // init.
    view = finder.findRequiredView(source, R.id.ptrsv_activity_auctionbuy_detail, "field 'ptrsvAuction'");
    target.ptrsvAuction = finder.castView(view, R.id.ptrsv_activity_auctionbuy_detail, "field 'ptrsvAuction'");
    view = finder.findRequiredView(source, R.id.iv_pic_activity_auctionbuy_detail, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic_activity_auctionbuy_detail, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_productname_activity_auctionsale_detail, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_productname_activity_auctionsale_detail, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_price_activity_auctionsale_detail, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price_activity_auctionsale_detail, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_avatar_activity_auctionsale_detail, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar_activity_auctionsale_detail, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_username_activity_auctionsale_detail, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_username_activity_auctionsale_detail, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_checkotherseller_activity_auctionsale_detail, "field 'tvCheckOtherSeller' and method 'onClick'");
    target.tvCheckOtherSeller = finder.castView(view, R.id.tv_checkotherseller_activity_auctionsale_detail, "field 'tvCheckOtherSeller'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id goes into a WebView field even though its name starts with tv. castView converts to
    // whatever type the field declares.
    view = finder.findRequiredView(source, R.id.tv_detail_desc_activity_auctionsale_detail, "field 'tvDetailDesc'");
    target.tvDetailDesc = finder.castView(view, R.id.tv_detail_desc_activity_auctionsale_detail, "field 'tvDetailDesc'");
  }

  /**
   * Nulls exactly the fields bind assigned. The click listeners are not removed and stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvBottomPrice = null;
    target.btnBuy = null;
    target.ptrsvAuction = null;
    target.ivPic = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvCheckOtherSeller = null;
    target.tvDetailDesc = null;
  }
}
