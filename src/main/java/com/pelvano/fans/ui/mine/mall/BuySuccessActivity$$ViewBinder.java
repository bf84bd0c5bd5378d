/*
 * Attaches a BuySuccessActivity instance to its layout. bind finds four views by resource id in
 * source and casts each into the matching target field. It also sends clicks on three of those
 * views to target.onClick through debouncing listeners. unbind clears the same four fields, so the
 * target stops holding references to the views.
 */
package com.pelvano.fans.ui.mine.mall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class BuySuccessActivity$$ViewBinder<T extends BuySuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and the method in the error that findRequiredView
        // raises when the id is absent, so a layout missing this view stops binding here.
        view = finder.findRequiredView(source, R.id.iv_back_layout_title_transparent, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back_layout_title_transparent, "field 'ivBack'");
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // target.onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The tip text view has no click method, so only its field is assigned.
        view = finder.findRequiredView(source, R.id.tv_buysuccess_tip_activity_buy_success, "field 'tvBuySuccessTip'");
        target.tvBuySuccessTip = finder.castView(view, R.id.tv_buysuccess_tip_activity_buy_success, "field 'tvBuySuccessTip'");
        view = finder.findRequiredView(source, R.id.btn_share_activity_buy_success, "field 'btnShare' and method 'onClick'");
        target.btnShare = finder.castView(view, R.id.btn_share_activity_buy_success, "field 'btnShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm_activity_buy_success, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm_activity_buy_success, "field 'btnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvBuySuccessTip = null;
        target.btnShare = null;
        target.btnConfirm = null;
    }
}
