/*
 * Connects WalletMoneyFragment's view fields to the inflated layout and releases them again. bind
 * looks up each id on the source through the Finder, casts it to the field's declared type and
 * stores it on the target. The four clickable views (tv_tixian, view_pay_zhifubao,
 * view_pay_wechat, btn_ok) also get a debouncing listener that forwards to the target's single
 * onClick, which branches on the view id. unbind clears the same thirteen fields, so the
 * fragment's view fields are null before bind runs and after unbind.
 */
package com.pelvano.fans.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class WalletMoneyFragment$$ViewBinder<T extends com.pelvano.fans.fragment.WalletMoneyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup; each description string names the field, or
        // the field and method, for the Finder to report if the id cannot be found or cast.
        View view;
        view = finder.findRequiredView(source, R.id.imv_sign, "field 'imvSign'");
        target.imvSign = finder.castView(view, R.id.imv_sign, "field 'imvSign'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian' and method 'onClick'");
        target.tvTixian = finder.castView(view, R.id.tv_tixian, "field 'tvTixian'");
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick; all
        // four listeners share the target's onClick, which tells them apart by getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'");
        target.edtMoney = finder.castView(view, R.id.edt_money, "field 'edtMoney'");
        view = finder.findRequiredView(source, R.id.tv_number_willpay, "field 'tvNumberWillpay'");
        target.tvNumberWillpay = finder.castView(view, R.id.tv_number_willpay, "field 'tvNumberWillpay'");
        view = finder.findRequiredView(source, R.id.view_pay_yue, "field 'viewPayYue'");
        target.viewPayYue = finder.castView(view, R.id.view_pay_yue, "field 'viewPayYue'");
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
        // For btn_ok this debounce works alongside the fragment's own disabling of the button,
        // which blocks further payment requests until a later step enables it again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_line_under_yue, "field 'view_line_under_yue'");
        // view_line_under_yue is declared as a plain View, so the found view is assigned directly
        // with no cast.
        target.view_line_under_yue = view;
        view = finder.findRequiredView(source, R.id.wallet_yueinfo_money_getting, "field 'wallet_yueinfo_money_getting'");
        target.wallet_yueinfo_money_getting = finder.castView(view, R.id.wallet_yueinfo_money_getting, "field 'wallet_yueinfo_money_getting'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind are not removed by
        // unbind.
        target.imvSign = null;
        target.tvNumber = null;
        target.tvTixian = null;
        target.edtMoney = null;
        target.tvNumberWillpay = null;
        target.viewPayYue = null;
        target.imvSelectedZhifubao = null;
        target.viewPayZhifubao = null;
        target.imvSelectedWechat = null;
        target.viewPayWechat = null;
        target.btnOk = null;
        target.view_line_under_yue = null;
        target.wallet_yueinfo_money_getting = null;
    }
}
