/*
 * Binds the views of SociatyHouseActivity by resource id into its annotated fields, wires click
 * handling, and clears those fields again on unbind. bind looks up each view in source through the
 * ButterKnife Finder, casts it to the field's type and stores it on target. Three of the views
 * also forward clicks to target.onClick. unbind is meant to follow bind and drops the field
 * references that bind set.
 */
package com.pelvano.fans.ui.star;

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

public class SociatyHouseActivity$$ViewBinder<T extends SociatyHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rong_singlechat_back, "field 'rong_singlechat_back' and method 'onClick'");
    target.rong_singlechat_back = finder.castView(view, R.id.rong_singlechat_back, "field 'rong_singlechat_back'");
    // Wrapping the handler in DebouncingOnClickListener keeps a rapid double tap from reaching
    // onClick twice; the name and save views use the same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name' and method 'onClick'");
    target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_actionbar_house_save, "field 'sociaty_actionbar_house_save' and method 'onClick'");
    target.sociaty_actionbar_house_save = finder.castView(view, R.id.sociaty_actionbar_house_save, "field 'sociaty_actionbar_house_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound to fields only, with no click forwarding; cetSearch,
    // tflAuctionType and the pager get their listeners from the activity itself.
    view = finder.findRequiredView(source, R.id.sociaty_actionbar_house_value, "field 'sociaty_actionbar_house_value'");
    target.sociaty_actionbar_house_value = finder.castView(view, R.id.sociaty_actionbar_house_value, "field 'sociaty_actionbar_house_value'");
    view = finder.findRequiredView(source, R.id.sociaty_search_titilebar_indicator, "field 'cetSearch'");
    target.cetSearch = finder.castView(view, R.id.sociaty_search_titilebar_indicator, "field 'cetSearch'");
    view = finder.findRequiredView(source, R.id.sociaty_house_list, "field 'tflAuctionType'");
    target.tflAuctionType = finder.castView(view, R.id.sociaty_house_list, "field 'tflAuctionType'");
    view = finder.findRequiredView(source, R.id.sociaty_house_rl, "field 'rlAuctionType'");
    target.rlAuctionType = finder.castView(view, R.id.sociaty_house_rl, "field 'rlAuctionType'");
    view = finder.findRequiredView(source, R.id.sociaty_house_vplist, "field 'vpAuction'");
    target.vpAuction = finder.castView(view, R.id.sociaty_house_vplist, "field 'vpAuction'");
    view = finder.findRequiredView(source, R.id.sociaty_titlebar_indicator, "field 'tlAuction'");
    target.tlAuction = finder.castView(view, R.id.sociaty_titlebar_indicator, "field 'tlAuction'");
    view = finder.findRequiredView(source, R.id.sociaty_opration_titlebar_indicator, "field 'ivTypes'");
    target.ivTypes = finder.castView(view, R.id.sociaty_opration_titlebar_indicator, "field 'ivTypes'");
  }

  @Override
  public void unbind(T target) {
    target.rong_singlechat_back = null;
    target.rong_singlechat_name = null;
    target.sociaty_actionbar_house_save = null;
    target.sociaty_actionbar_house_value = null;
    target.cetSearch = null;
    target.tflAuctionType = null;
    target.rlAuctionType = null;
    target.vpAuction = null;
    target.tlAuction = null;
    target.ivTypes = null;
  }
}
