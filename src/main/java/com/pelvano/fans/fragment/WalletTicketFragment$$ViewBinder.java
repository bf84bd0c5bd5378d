/*
 * Binds the views of the ticket purchase layout into the fields of WalletTicketFragment and sends
 * clicks on the three pay-method rows and the confirm button to its single onClick method. bind
 * must run against the inflated layout before the fragment touches any of these fields. unbind
 * sets the same thirteen fields back to null once the view is gone.
 */
package com.pelvano.fans.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.lib_base.base_widght.InnerGridView;
import com.pelvano.fans.R;

public class WalletTicketFragment$$ViewBinder<T extends WalletTicketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup is followed by a cast to the declared
    // field type, and the description string names the field in the error ButterKnife raises when
    // the id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.imv_sign, "field 'imvSign'");
    target.imvSign = finder.castView(view, R.id.imv_sign, "field 'imvSign'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian'");
    target.tvTixian = finder.castView(view, R.id.tv_tixian, "field 'tvTixian'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tv_number_willpay, "field 'tvNumberWillpay'");
    target.tvNumberWillpay = finder.castView(view, R.id.tv_number_willpay, "field 'tvNumberWillpay'");
    view = finder.findRequiredView(source, R.id.tv_paytype_yue, "field 'tvPaytypeYue'");
    target.tvPaytypeYue = finder.castView(view, R.id.tv_paytype_yue, "field 'tvPaytypeYue'");
    view = finder.findRequiredView(source, R.id.imv_selected_yue, "field 'imvSelectedYue'");
    target.imvSelectedYue = finder.castView(view, R.id.imv_selected_yue, "field 'imvSelectedYue'");
    // The description names both the field and onClick, so a missing row is reported against both
    // uses.
    view = finder.findRequiredView(source, R.id.view_pay_yue, "field 'viewPayYue' and method 'onClick'");
    target.viewPayYue = finder.castView(view, R.id.view_pay_yue, "field 'viewPayYue'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so a quick double tap on a row does not switch the pay type twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_selected_zhifubao, "field 'imvSelectedZhifubao'");
    target.imvSelectedZhifubao = finder.castView(view, R.id.imv_selected_zhifubao, "field 'imvSelectedZhifubao'");
    view = finder.findRequiredView(source, R.id.view_pay_zhifubao, "field 'viewPayZhifubao' and method 'onClick'");
    target.viewPayZhifubao = finder.castView(view, R.id.view_pay_zhifubao, "field 'viewPayZhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_selected_wechat, "field 'imvSelectedWechat'");
    target.imvSelectedWechat = finder.castView(view, R.id.imv_selected_wechat, "field 'imvSelectedWechat'");
    view = finder.findRequiredView(source, R.id.view_pay_wechat, "field 'viewPayWechat' and method 'onClick'");
    target.viewPayWechat = finder.castView(view, R.id.view_pay_wechat, "field 'viewPayWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // btn_ok also goes through the debouncing listener. This covers the short gap before onClick
    // disables the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views. The fragment's
   * null checks on btnOk, tvNumber and tvPaytypeYue rely on this clearing so that late callbacks
   * do nothing.
   */
  @Override
  public void unbind(T target) {
    target.imvSign = null;
    target.tvNumber = null;
    target.tvTixian = null;
    target.gridview = null;
    target.tvNumberWillpay = null;
    target.tvPaytypeYue = null;
    target.imvSelectedYue = null;
    target.viewPayYue = null;
    target.imvSelectedZhifubao = null;
    target.viewPayZhifubao = null;
    target.imvSelectedWechat = null;
    target.viewPayWechat = null;
    target.btnOk = null;
  }
}
