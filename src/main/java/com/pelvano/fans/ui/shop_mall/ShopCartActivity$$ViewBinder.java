/*
 * Looks up the shopping cart screen's views by resource id, stores them in fields of the target
 * activity, and sends taps on four of them to the activity's single onClick method. bind must run
 * before the activity reads any of these fields, and unbind sets them all back to null. The views
 * and the target are shared between the two methods only through those fields.
 */
package com.pelvano.fans.ui.shop_mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

/**
 * The type parameter lets this binder also serve subclasses of ShopCartActivity, since it only
 * touches fields and onClick declared on ShopCartActivity.
 */
public class ShopCartActivity$$ViewBinder<T extends ShopCartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a required view in source and casts it to the field's type. The quoted
   * description ends up in the error ButterKnife raises when the id is missing from the layout or
   * the cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutLeft' and method 'onClick'");
    target.layoutLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutLeft'");
    // Taps on the back, message, settings and next views all go through the same
    // target.onClick(View), so that method has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right_img, "field 'rightMessage' and method 'onClick'");
    target.rightMessage = finder.castView(view, R.id.layout_title_right_img, "field 'rightMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right_set, "field 'rightSet' and method 'onClick'");
    target.rightSet = finder.castView(view, R.id.layout_title_right_set, "field 'rightSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // From here on, views that only need a field reference get no click listener.
    view = finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    target.pullRefreshListview = finder.castView(view, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    // This is assigned as a plain View with no cast, so the field only has to accept a View.
    target.emptyItemNotice = view;
    view = finder.findRequiredView(source, R.id.shop_cart_select_all, "field 'mSelectAllCB'");
    target.mSelectAllCB = finder.castView(view, R.id.shop_cart_select_all, "field 'mSelectAllCB'");
    view = finder.findRequiredView(source, R.id.shop_cart_total_price, "field 'mTotalPriceTV'");
    target.mTotalPriceTV = finder.castView(view, R.id.shop_cart_total_price, "field 'mTotalPriceTV'");
    view = finder.findRequiredView(source, R.id.shop_cart_total_price_layout, "field 'mTotalPriceLayout'");
    target.mTotalPriceLayout = finder.castView(view, R.id.shop_cart_total_price_layout, "field 'mTotalPriceLayout'");
    view = finder.findRequiredView(source, R.id.shop_cart_goto_next, "field 'mGotoNextTV' and method 'onClick'");
    target.mGotoNextTV = finder.castView(view, R.id.shop_cart_goto_next, "field 'mGotoNextTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_cart_total_et, "field 'meiyongET'");
    target.meiyongET = finder.castView(view, R.id.shop_cart_total_et, "field 'meiyongET'");
    view = finder.findRequiredView(source, R.id.shop_cart_down_layout, "field 'downLayout'");
    target.downLayout = view;
  }

  /**
   * Nulls every field assigned in bind, so the target keeps no references to these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.layoutLeft = null;
    target.rightMessage = null;
    target.rightSet = null;
    target.pullRefreshListview = null;
    target.emptyItemNotice = null;
    target.mSelectAllCB = null;
    target.mTotalPriceTV = null;
    target.mTotalPriceLayout = null;
    target.mGotoNextTV = null;
    target.meiyongET = null;
    target.downLayout = null;
  }
}
