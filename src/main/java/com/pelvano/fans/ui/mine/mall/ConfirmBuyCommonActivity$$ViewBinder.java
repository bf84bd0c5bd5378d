/*
 * Binds the confirm-buy screen's views onto the activity's fields, and sends clicks on the back
 * arrow, the address row and the confirm button to the activity's onClick. bind looks up every
 * view as required in the source, so the layout must already be set and must contain every id used
 * here. unbind nulls the same twenty fields that bind assigned, so the activity no longer keeps
 * references to those views.
 */
package com.pelvano.fans.ui.mine.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;
import com.pelvano.fans.widget.radiobutton.PayRadioGroup;

/**
 * The generic bound T lets the binder fill the package-visible fields of ConfirmBuyCommonActivity
 * or of any subclass of it.
 */
public class ConfirmBuyCommonActivity$$ViewBinder<T extends ConfirmBuyCommonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view is reused for each lookup: it is found, cast into its field, and, for
   * clickable views only, given a listener before the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout change
    // that drops any of these ids breaks binding at startup rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (TextView) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The description names both the field and the onClick method, because this same view also
    // receives the click listener set just below.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // ButterKnife's debouncing listener drops taps that arrive in quick succession, so a double
    // tap calls target.onClick once, and the activity then switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = (ImageView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    // The address row is also clickable; onClick opens either the add-address screen or the
    // address chooser, depending on whether an address is already set.
    view = finder.findRequiredView(source, R.id.rl_address_confrm_buy_address, "field 'rlAdress' and method 'onClick'");
    target.rlAdress = (RelativeLayout) finder.castView(view, R.id.rl_address_confrm_buy_address, "field 'rlAdress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_hasaddress_confirm_buy_address, "field 'rlHasaddress'");
    target.rlHasaddress = (RelativeLayout) finder.castView(view, R.id.rl_hasaddress_confirm_buy_address, "field 'rlHasaddress'");
    view = finder.findRequiredView(source, R.id.tv_receiver_name_confirm_buy_address, "field 'tvReceiverName'");
    target.tvReceiverName = (TextView) finder.castView(view, R.id.tv_receiver_name_confirm_buy_address, "field 'tvReceiverName'");
    view = finder.findRequiredView(source, R.id.tv_receiver_address_confirm_buy_address, "field 'tvReceiverAddress'");
    target.tvReceiverAddress = (TextView) finder.castView(view, R.id.tv_receiver_address_confirm_buy_address, "field 'tvReceiverAddress'");
    view = finder.findRequiredView(source, R.id.tv_receiver_phone_confirm_buy_address, "field 'tvReceiverPhone'");
    target.tvReceiverPhone = (TextView) finder.castView(view, R.id.tv_receiver_phone_confirm_buy_address, "field 'tvReceiverPhone'");
    view = finder.findRequiredView(source, R.id.rl_noaddress_confirm_buy_address, "field 'rlNoaddress'");
    target.rlNoaddress = (RelativeLayout) finder.castView(view, R.id.rl_noaddress_confirm_buy_address, "field 'rlNoaddress'");
    view = finder.findRequiredView(source, R.id.iv_product_pic_confirm_buy, "field 'ivProductPic'");
    target.ivProductPic = (ImageView) finder.castView(view, R.id.iv_product_pic_confirm_buy, "field 'ivProductPic'");
    view = finder.findRequiredView(source, R.id.tv_product_name_confirm_buy, "field 'tvProductName'");
    target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name_confirm_buy, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_price_confirm_buy, "field 'tvProductprice'");
    target.tvProductprice = (TextView) finder.castView(view, R.id.tv_product_price_confirm_buy, "field 'tvProductprice'");
    view = finder.findRequiredView(source, R.id.rl_postage_confirm_buy, "field 'rlPostage'");
    target.rlPostage = (RelativeLayout) finder.castView(view, R.id.rl_postage_confirm_buy, "field 'rlPostage'");
    view = finder.findRequiredView(source, R.id.tv_postage_confirm_buy, "field 'tvPostage'");
    target.tvPostage = (TextView) finder.castView(view, R.id.tv_postage_confirm_buy, "field 'tvPostage'");
    view = finder.findRequiredView(source, R.id.rl_paytype_confirm_buy, "field 'rlPayType'");
    target.rlPayType = (RelativeLayout) finder.castView(view, R.id.rl_paytype_confirm_buy, "field 'rlPayType'");
    view = finder.findRequiredView(source, R.id.rg_paytype_confirm_buy, "field 'rgPayType'");
    target.rgPayType = (PayRadioGroup) finder.castView(view, R.id.rg_paytype_confirm_buy, "field 'rgPayType'");
    // The amount-due text comes from a shared bottom action bar id rather than a screen-specific
    // one, so the included layout must provide it.
    view = finder.findRequiredView(source, R.id.tv_content_actionbar_bottom, "field 'tvPayMoney'");
    target.tvPayMoney = (TextView) finder.castView(view, R.id.tv_content_actionbar_bottom, "field 'tvPayMoney'");
    // The confirm button also sits on the shared action bar id, and it is the third of the three
    // views that route clicks to onClick.
    view = finder.findRequiredView(source, R.id.btn_opration_actionbar_bottom, "field 'btnConfirmBuy' and method 'onClick'");
    target.btnConfirmBuy = (Button) finder.castView(view, R.id.btn_opration_actionbar_bottom, "field 'btnConfirmBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.vg_beizhu, "field 'vgBeizhu'");
    target.vgBeizhu = (ViewGroup) finder.castView(view, R.id.vg_beizhu, "field 'vgBeizhu'");
    view = finder.findRequiredView(source, R.id.edt_beizhu, "field 'edtBeizhu'");
    target.edtBeizhu = (EditText) finder.castView(view, R.id.edt_beizhu, "field 'edtBeizhu'");
  }

  /**
   * Only fields are cleared here; the click listeners stay on the views, which are released
   * together with the view hierarchy.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.rlAdress = null;
    target.rlHasaddress = null;
    target.tvReceiverName = null;
    target.tvReceiverAddress = null;
    target.tvReceiverPhone = null;
    target.rlNoaddress = null;
    target.ivProductPic = null;
    target.tvProductName = null;
    target.tvProductprice = null;
    target.rlPostage = null;
    target.tvPostage = null;
    target.rlPayType = null;
    target.rgPayType = null;
    target.tvPayMoney = null;
    target.btnConfirmBuy = null;
    target.vgBeizhu = null;
    target.edtBeizhu = null;
  }
}
