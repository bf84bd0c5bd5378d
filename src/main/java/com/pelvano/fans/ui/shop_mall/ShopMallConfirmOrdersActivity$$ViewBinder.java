/*
 * Binds the confirm-orders screen's views into the activity's fields and connects its three
 * clickable views to the activity's single onClick handler. bind looks up each view by resource id
 * through the ButterKnife Finder, casts it to the field's declared type and stores it on the
 * target. unbind later sets those same fields back to null. Every lookup is a required one, so an
 * id missing from the inflated layout makes bind fail with the quoted description instead of
 * leaving a field null. bind therefore has to run after the activity's layout has been set.
 */
package com.pelvano.fans.ui.shop_mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class ShopMallConfirmOrdersActivity$$ViewBinder<T extends com.pelvano.fans.ui.shop_mall.ShopMallConfirmOrdersActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * One local view variable is reused for every lookup. The description string passed with each
     * id is the text ButterKnife reports if that id cannot be found or the cast fails.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap on back reaches onClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view = finder.findRequiredView(source, R.id.rl_hasaddress_confirm_buy_address, "field 'rlHasaddress'");
        target.rlHasaddress = finder.castView(view, R.id.rl_hasaddress_confirm_buy_address, "field 'rlHasaddress'");
        view = finder.findRequiredView(source, R.id.harvest_address_name, "field 'tvReceiverName'");
        target.tvReceiverName = finder.castView(view, R.id.harvest_address_name, "field 'tvReceiverName'");
        view = finder.findRequiredView(source, R.id.harvest_address_info, "field 'tvReceiverAddress'");
        target.tvReceiverAddress = finder.castView(view, R.id.harvest_address_info, "field 'tvReceiverAddress'");
        view = finder.findRequiredView(source, R.id.harvest_address_phone, "field 'tvReceiverPhone'");
        target.tvReceiverPhone = finder.castView(view, R.id.harvest_address_phone, "field 'tvReceiverPhone'");
        view = finder.findRequiredView(source, R.id.rl_noaddress_confirm_buy_address, "field 'rlNoaddress'");
        target.rlNoaddress = finder.castView(view, R.id.rl_noaddress_confirm_buy_address, "field 'rlNoaddress'");
        view = finder.findRequiredView(source, R.id.tv_postage_confirm_buy, "field 'tvPostage'");
        target.tvPostage = finder.castView(view, R.id.tv_postage_confirm_buy, "field 'tvPostage'");
        view = finder.findRequiredView(source, R.id.tv_content_actionbar_bottom, "field 'tvPayMoney'");
        target.tvPayMoney = finder.castView(view, R.id.tv_content_actionbar_bottom, "field 'tvPayMoney'");
        // The submit button shares the same onClick handler as the back arrow, and onClick tells
        // the sources apart by their view id.
        view = finder.findRequiredView(source, R.id.btn_opration_actionbar_bottom, "field 'btnConfirmBuy' and method 'onClick'");
        target.btnConfirmBuy = finder.castView(view, R.id.btn_opration_actionbar_bottom, "field 'btnConfirmBuy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.vg_beizhu, "field 'vgBeizhu'");
        target.vgBeizhu = finder.castView(view, R.id.vg_beizhu, "field 'vgBeizhu'");
        view = finder.findRequiredView(source, R.id.edt_beizhu, "field 'edtBeizhu'");
        target.edtBeizhu = finder.castView(view, R.id.edt_beizhu, "field 'edtBeizhu'");
        view = finder.findRequiredView(source, R.id.harvest_address_right, "field 'view_topaddress_right'");
        // This view is stored without castView because the field is declared as a plain View, so
        // no cast is needed.
        target.view_topaddress_right = view;
        view = finder.findRequiredView(source, R.id.vg_products, "field 'vgProducts'");
        target.vgProducts = finder.castView(view, R.id.vg_products, "field 'vgProducts'");
        // This view is bound only for its click listener. No field is set for it, so unbind has
        // nothing to clear.
        view = finder.findRequiredView(source, R.id.rl_address_confrm_buy_address, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each field that bind assigned, so the activity stops holding references to these
     * views. The click listeners set in bind stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleRight = null;
        target.rlHasaddress = null;
        target.tvReceiverName = null;
        target.tvReceiverAddress = null;
        target.tvReceiverPhone = null;
        target.rlNoaddress = null;
        target.tvPostage = null;
        target.tvPayMoney = null;
        target.btnConfirmBuy = null;
        target.vgBeizhu = null;
        target.edtBeizhu = null;
        target.view_topaddress_right = null;
        target.vgProducts = null;
    }
}
