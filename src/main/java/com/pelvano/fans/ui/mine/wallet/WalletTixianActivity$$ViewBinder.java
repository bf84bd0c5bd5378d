/*
 * Fills the withdrawal form activity's view fields from its layout and wires their clicks. bind
 * looks each id up in source through the finder, casts the view to the field's type and stores it
 * on the target. Four of the views also get a listener that forwards the click to the activity's
 * single onClick, which tells them apart by id. unbind sets the same fields back to null, so the
 * fields hold views only between bind and unbind.
 */
package com.pelvano.fans.ui.mine.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class WalletTixianActivity$$ViewBinder<T extends WalletTixianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing listener drops further clicks, on this or any other debounced view, until the
    // current one has been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = finder.findRequiredView(source, R.id.tv_money_allow_info, "field 'tvMoneyAllowInfo'");
    target.tvMoneyAllowInfo = finder.castView(view, R.id.tv_money_allow_info, "field 'tvMoneyAllowInfo'");
    view = finder.findRequiredView(source, R.id.tv_money_allow, "field 'tv_money_allow'");
    target.tv_money_allow = finder.castView(view, R.id.tv_money_allow, "field 'tv_money_allow'");
    view = finder.findRequiredView(source, R.id.edt_cardnumber, "field 'edt_cardnumber'");
    target.edt_cardnumber = finder.castView(view, R.id.edt_cardnumber, "field 'edt_cardnumber'");
    view = finder.findRequiredView(source, R.id.edt_bank, "field 'edt_bank'");
    target.edt_bank = finder.castView(view, R.id.edt_bank, "field 'edt_bank'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edt_name'");
    target.edt_name = finder.castView(view, R.id.edt_name, "field 'edt_name'");
    view = finder.findRequiredView(source, R.id.edt_money_get, "field 'edt_money_get'");
    target.edt_money_get = finder.castView(view, R.id.edt_money_get, "field 'edt_money_get'");
    view = finder.findRequiredView(source, R.id.edt_phonenumber, "field 'edt_phonenumber'");
    target.edt_phonenumber = finder.castView(view, R.id.edt_phonenumber, "field 'edt_phonenumber'");
    view = finder.findRequiredView(source, R.id.edt_vercode, "field 'edt_vercode'");
    target.edt_vercode = finder.castView(view, R.id.edt_vercode, "field 'edt_vercode'");
    view = finder.findRequiredView(source, R.id.btn_vercode, "field 'btn_vercode' and method 'onClick'");
    target.btn_vercode = finder.castView(view, R.id.btn_vercode, "field 'btn_vercode'");
    // Like the other three listeners, this one passes the clicked view itself, and onClick picks
    // its branch by that view's getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wallet_tixian_tips, "field 'walletTixianTips' and method 'onClick'");
    target.walletTixianTips = finder.castView(view, R.id.wallet_tixian_tips, "field 'walletTixianTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, fifteen in all, so the activity drops its view references.
   * Reading them afterwards gives null.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.tvMoneyAllowInfo = null;
    target.tv_money_allow = null;
    target.edt_cardnumber = null;
    target.edt_bank = null;
    target.edt_name = null;
    target.edt_money_get = null;
    target.edt_phonenumber = null;
    target.edt_vercode = null;
    target.btn_vercode = null;
    target.walletTixianTips = null;
    target.btnOk = null;
  }
}
