/*
 * Puts the views of a SociatyBagActivity layout into the activity's fields and sends clicks on
 * some of them to its onClick method, and unbind sets those fields back to null. bind needs the
 * layout to already be on the source so that each required lookup can find its id. Four views
 * share the same click routing: the back icon, the types icon, the type panel and the confirm
 * button. The tab strip, pager, tag layout and search box are only assigned here.
 */
package com.pelvano.fans.ui.star;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelvano.fans.R;
import com.pelvano.fans.widget.ClearEditText;
import com.pelvano.fans.widget.flowlayout.TagFlowLayout;

public class SociatyBagActivity$$ViewBinder<T extends com.pelvano.fans.ui.star.SociatyBagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, when the id is not in the source. A
    // layout that loses one of these ids therefore fails at bind time instead of failing later on
    // a null field.
    view = finder.findRequiredView(source, R.id.iv_back_titlebar_indicator, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back_titlebar_indicator, "field 'ivBack'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on a view reaches the
    // activity's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set on the tab strip, pager, tag layout or search box here. The activity's
    // own init code attaches their listeners.
    view = finder.findRequiredView(source, R.id.tl_titlebar_indicator, "field 'tlAuction'");
    target.tlAuction = finder.castView(view, R.id.tl_titlebar_indicator, "field 'tlAuction'");
    view = finder.findRequiredView(source, R.id.iv_opration_titlebar_indicator, "field 'ivTypes' and method 'onClick'");
    target.ivTypes = finder.castView(view, R.id.iv_opration_titlebar_indicator, "field 'ivTypes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_activity_auction_list, "field 'vpAuction'");
    target.vpAuction = finder.castView(view, R.id.vp_activity_auction_list, "field 'vpAuction'");
    view = finder.findRequiredView(source, R.id.tfl_type_activity_auction_list, "field 'tflAuctionType'");
    target.tflAuctionType = finder.castView(view, R.id.tfl_type_activity_auction_list, "field 'tflAuctionType'");
    view = finder.findRequiredView(source, R.id.rl_type_activity_auction_list, "field 'rlAuctionType' and method 'onClick'");
    target.rlAuctionType = finder.castView(view, R.id.rl_type_activity_auction_list, "field 'rlAuctionType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cet_search_titilebar_indicator, "field 'cetSearch'");
    target.cetSearch = finder.castView(view, R.id.cet_search_titilebar_indicator, "field 'cetSearch'");
    // The confirm button uses the same onClick as the other clickable views, and that method tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.sociaty_bag_sure, "field 'sociaty_bag_sure' and method 'onClick'");
    target.sociaty_bag_sure = finder.castView(view, R.id.sociaty_bag_sure, "field 'sociaty_bag_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners set in bind stay attached to the views.
    target.ivBack = null;
    target.tlAuction = null;
    target.ivTypes = null;
    target.vpAuction = null;
    target.tflAuctionType = null;
    target.rlAuctionType = null;
    target.cetSearch = null;
    target.sociaty_bag_sure = null;
  }
}
