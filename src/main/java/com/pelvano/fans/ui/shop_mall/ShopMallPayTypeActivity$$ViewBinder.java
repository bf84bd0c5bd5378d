/*
 * Connects the views of the shop-mall pay-type screen to the fields of ShopMallPayTypeActivity and
 * sends their clicks back to it. bind looks up each view by resource id in the given source and
 * casts it into the matching field of the target. For the back arrow, the three payment rows and
 * the bottom confirm button, it also attaches a listener that calls target.onClick. unbind clears
 * the same twelve fields, so the activity may use them only between bind and unbind.
 */
package com.pelvano.fans.ui.shop_mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class ShopMallPayTypeActivity$$ViewBinder<T extends com.pelvano.fans.ui.shop_mall.ShopMallPayTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids makes binding
   * fail with an error that names the field from the description string, instead of leaving a null
   * field. castView then converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener lets one click through and drops further clicks until it resets,
    // so a quick double tap reaches onClick once. p0 is the tapped view, and onClick switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_paytype_yue, "field 'tvPaytypeYue'");
    target.tvPaytypeYue = finder.castView(view, R.id.tv_paytype_yue, "field 'tvPaytypeYue'");
    view = finder.findRequiredView(source, R.id.imv_selected_yue, "field 'imvSelectedYue'");
    target.imvSelectedYue = finder.castView(view, R.id.imv_selected_yue, "field 'imvSelectedYue'");
    view = finder.findRequiredView(source, R.id.view_pay_yue, "field 'viewPayYue' and method 'onClick'");
    target.viewPayYue = finder.castView(view, R.id.view_pay_yue, "field 'viewPayYue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_selected_zhifubao, "field 'imvSelectedZhifubao'");
    target.imvSelectedZhifubao = finder.castView(view, R.id.imv_selected_zhifubao, "field 'imvSelectedZhifubao'");
    view = finder.findRequiredView(source, R.id.view_pay_zhifubao, "field 'viewPayZhifubao' and method 'onClick'");
    target.viewPayZhifubao = finder.castView(view, R.id.view_pay_zhifubao, "field 'viewPayZhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_selected_wechat, "field 'imvSelectedWechat'");
    target.imvSelectedWechat = finder.castView(view, R.id.imv_selected_wechat, "field 'imvSelectedWechat'");
    view = finder.findRequiredView(source, R.id.view_pay_wechat, "field 'viewPayWechat' and method 'onClick'");
    target.viewPayWechat = finder.castView(view, R.id.view_pay_wechat, "field 'viewPayWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content_actionbar_bottom, "field 'tvContentActionbarBottom'");
    target.tvContentActionbarBottom = finder.castView(view, R.id.tv_content_actionbar_bottom, "field 'tvContentActionbarBottom'");
    // The confirm button goes into the field btnOk although its id is
    // btn_opration_actionbar_bottom; onClick matches the id, not the field name.
    view = finder.findRequiredView(source, R.id.btn_opration_actionbar_bottom, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_opration_actionbar_bottom, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  /**
   * Only the fields are cleared here; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.tvPaytypeYue = null;
    target.imvSelectedYue = null;
    target.viewPayYue = null;
    target.imvSelectedZhifubao = null;
    target.viewPayZhifubao = null;
    target.imvSelectedWechat = null;
    target.viewPayWechat = null;
    target.tvContentActionbarBottom = null;
    target.btnOk = null;
    target.tv_time = null;
  }
}
