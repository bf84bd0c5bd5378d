/*
 * Connects AuctionListActivity's view fields and click handling to its inflated layout through
 * ButterKnife. bind resolves each of the ten layout ids through the Finder against the given
 * source. It casts each found view to the field's widget type and stores it on the target. For the
 * back arrow, the type-panel arrow, the bottom button and the type overlay, it also installs a
 * listener that forwards to the target's single onClick. unbind clears the same ten fields, and
 * bind must run after the layout has been set on the source.
 */
package com.pelvano.fans.ui.mine.auction;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvano.fans.R;
import com.pelvano.fans.widget.ClearEditText;
import com.pelvano.fans.widget.flowlayout.TagFlowLayout;

/**
 * T is bounded by AuctionListActivity so the binder can write the activity's package-visible
 * fields and call its onClick directly.
 */
public class AuctionListActivity$$ViewBinder<T extends AuctionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout missing
    // any of these views stops binding at that point; the description string names the field and
    // method for that error message.
    view = (View) finder.findRequiredView(source, R.id.iv_back_titlebar_indicator, "field 'ivBack' and method 'onClick'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back_titlebar_indicator, "field 'ivBack'");
    // As a DebouncingOnClickListener it collapses a burst of rapid taps, and onClick receives the
    // tapped view, which the activity switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click role, such as the tab strip, pager, tag layout and search field, are
    // only looked up, cast and assigned.
    view = (View) finder.findRequiredView(source, R.id.tl_titlebar_indicator, "field 'tlAuction'");
    target.tlAuction = (SlidingTabLayout) finder.castView(view, R.id.tl_titlebar_indicator, "field 'tlAuction'");
    view = (View) finder.findRequiredView(source, R.id.iv_opration_titlebar_indicator, "field 'ivTypes' and method 'onClick'");
    target.ivTypes = (ImageView) finder.castView(view, R.id.iv_opration_titlebar_indicator, "field 'ivTypes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_actionbar_bottom, "field 'rlBottomBar'");
    target.rlBottomBar = (RelativeLayout) finder.castView(view, R.id.rl_actionbar_bottom, "field 'rlBottomBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_content_actionbar_bottom, "field 'tvMoneyCount'");
    target.tvMoneyCount = (TextView) finder.castView(view, R.id.tv_content_actionbar_bottom, "field 'tvMoneyCount'");
    view = (View) finder.findRequiredView(source, R.id.btn_opration_actionbar_bottom, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = (Button) finder.castView(view, R.id.btn_opration_actionbar_bottom, "field 'btnRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.vp_activity_auction_list, "field 'vpAuction'");
    target.vpAuction = (ViewPager) finder.castView(view, R.id.vp_activity_auction_list, "field 'vpAuction'");
    view = (View) finder.findRequiredView(source, R.id.tfl_type_activity_auction_list, "field 'tflAuctionType'");
    target.tflAuctionType = (TagFlowLayout) finder.castView(view, R.id.tfl_type_activity_auction_list, "field 'tflAuctionType'");
    view = (View) finder.findRequiredView(source, R.id.rl_type_activity_auction_list, "field 'rlAuctionType' and method 'onClick'");
    target.rlAuctionType = (RelativeLayout) finder.castView(view, R.id.rl_type_activity_auction_list, "field 'rlAuctionType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cet_search_titilebar_indicator, "field 'cetSearch'");
    target.cetSearch = (ClearEditText) finder.castView(view, R.id.cet_search_titilebar_indicator, "field 'cetSearch'");
  }

  /**
   * Nulls exactly the fields assigned in bind; the click listeners set in bind are left on the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tlAuction = null;
    target.ivTypes = null;
    target.rlBottomBar = null;
    target.tvMoneyCount = null;
    target.btnRecharge = null;
    target.vpAuction = null;
    target.tflAuctionType = null;
    target.rlAuctionType = null;
    target.cetSearch = null;
  }
}
