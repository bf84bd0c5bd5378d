/*
 * Looks up every view that ShopMallDetailActivity needs from an inflated hierarchy, stores each
 * one in a field of the activity, and wires seven of them to the activity's single onClick method.
 * ButterKnife calls bind once the layout exists and calls unbind when the activity is torn down.
 * Between those calls the fields hold live views. After unbind they are null again. The binder and
 * the activity share nothing but those fields and the onClick callback.
 */
package com.pelvano.fans.ui.shop_mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

/**
 * The type parameter lets the same binder serve ShopMallDetailActivity or any subclass of it.
 * Fields are assigned directly, so they cannot be private in the activity.
 */
public class ShopMallDetailActivity$$ViewBinder<T extends com.pelvano.fans.ui.shop_mall.ShopMallDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if no view with this id exists. The quoted description ends up
        // in that error message, so a layout missing infinite_anim_circle fails here rather than
        // later with a NullPointerException.
        view = finder.findRequiredView(source, R.id.infinite_anim_circle, "field 'infiniteAnimCircle'");
        // castView converts the found View to the field's type. A layout element of the wrong
        // class makes this throw, with the same description in the message.
        target.infiniteAnimCircle = finder.castView(view, R.id.infinite_anim_circle, "field 'infiniteAnimCircle'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.process_bar, "field 'processBar'");
        target.processBar = finder.castView(view, R.id.process_bar, "field 'processBar'");
        view = finder.findRequiredView(source, R.id.tv_process, "field 'tvProcess'");
        target.tvProcess = finder.castView(view, R.id.tv_process, "field 'tvProcess'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_endTime'");
        target.tv_endTime = finder.castView(view, R.id.tv_end_time, "field 'tv_endTime'");
        view = finder.findRequiredView(source, R.id.view_header, "field 'viewHeader'");
        target.viewHeader = finder.castView(view, R.id.view_header, "field 'viewHeader'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
        target.idStickynavlayoutTopview = finder.castView(view, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'Indicator'");
        target.Indicator = finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'Indicator'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'Viewpager'");
        target.Viewpager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'Viewpager'");
        view = finder.findRequiredView(source, R.id.stickynavlayout, "field 'stickynavlayout'");
        target.stickynavlayout = finder.castView(view, R.id.stickynavlayout, "field 'stickynavlayout'");
        // The description names both the field and onClick, so a missing vg_kefu is reported as
        // breaking both bindings.
        view = finder.findRequiredView(source, R.id.vg_kefu, "field 'vgKefu' and method 'onClick'");
        target.vgKefu = finder.castView(view, R.id.vg_kefu, "field 'vgKefu'");
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending. Two fast taps therefore reach onClick once. The same pattern repeats for every
        // clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven clickable views share target.onClick. The clicked view is passed in,
                // which is the only way the handler can tell them apart.
                target.onClick(v);
            }
        });
        // The shopping cart and buy buttons are bound like vg_kefu: the field is assigned first,
        // then the debounced listener is attached.
        view = finder.findRequiredView(source, R.id.tv_shopping_cart, "field 'tvShoppingCart' and method 'onClick'");
        target.tvShoppingCart = finder.castView(view, R.id.tv_shopping_cart, "field 'tvShoppingCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title bar views follow. Of these, only the left title area receives clicks;
        // layout_title_right is stored but not wired.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
        target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The gray-background variant of the left title area is bound as a plain field with no
        // listener, unlike layout_title_left.
        view = finder.findRequiredView(source, R.id.layout_title_left_gray_bg, "field 'layoutTitleLeftGrayBg'");
        target.layoutTitleLeftGrayBg = finder.castView(view, R.id.layout_title_left_gray_bg, "field 'layoutTitleLeftGrayBg'");
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view = finder.findRequiredView(source, R.id.tv_price_single, "field 'tvPriceSingle'");
        target.tvPriceSingle = finder.castView(view, R.id.tv_price_single, "field 'tvPriceSingle'");
        view = finder.findRequiredView(source, R.id.tv_price_kuaidi, "field 'tvPriceKuaidi'");
        target.tvPriceKuaidi = finder.castView(view, R.id.tv_price_kuaidi, "field 'tvPriceKuaidi'");
        view = finder.findRequiredView(source, R.id.tv_kucun, "field 'tvKucun'");
        target.tvKucun = finder.castView(view, R.id.tv_kucun, "field 'tvKucun'");
        // The car and more icons each come in a normal and a gray variant, both stored. Clicks are
        // taken on their containers, vg_car and vg_more, not on the images.
        view = finder.findRequiredView(source, R.id.imv_car, "field 'imvCar'");
        target.imvCar = finder.castView(view, R.id.imv_car, "field 'imvCar'");
        view = finder.findRequiredView(source, R.id.imv_car_gray, "field 'imvCarGray'");
        target.imvCarGray = finder.castView(view, R.id.imv_car_gray, "field 'imvCarGray'");
        view = finder.findRequiredView(source, R.id.vg_car, "field 'vgCar' and method 'onClick'");
        target.vgCar = finder.castView(view, R.id.vg_car, "field 'vgCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imv_more, "field 'imvMore'");
        target.imvMore = finder.castView(view, R.id.imv_more, "field 'imvMore'");
        view = finder.findRequiredView(source, R.id.imv_more_gray, "field 'imvMoreGray'");
        target.imvMoreGray = finder.castView(view, R.id.imv_more_gray, "field 'imvMoreGray'");
        view = finder.findRequiredView(source, R.id.vg_more, "field 'vgMore' and method 'onClick'");
        target.vgMore = finder.castView(view, R.id.vg_more, "field 'vgMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last three views carry no listener. Because every lookup is required, these also
        // must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_target_already, "field 'tv_target_already'");
        target.tv_target_already = finder.castView(view, R.id.tv_target_already, "field 'tv_target_already'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.vg_progress, "field 'vg_progress'");
        target.vg_progress = finder.castView(view, R.id.vg_progress, "field 'vg_progress'");
    }

    /**
     * Clears every field that bind set, so the activity stops holding view references. Listeners
     * attached in bind stay on the views themselves. Calling unbind before bind simply writes
     * nulls.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind assigned them, which makes it easy to check
        // that none was missed.
        target.infiniteAnimCircle = null;
        target.tvName = null;
        target.processBar = null;
        target.tvProcess = null;
        target.tv_endTime = null;
        target.viewHeader = null;
        target.idStickynavlayoutTopview = null;
        target.Indicator = null;
        target.Viewpager = null;
        target.stickynavlayout = null;
        target.vgKefu = null;
        target.tvShoppingCart = null;
        target.tvBuy = null;
        target.layoutTitle = null;
        target.viewRootTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleLeftGrayBg = null;
        target.layoutTitleRight = null;
        target.tvPriceSingle = null;
        target.tvPriceKuaidi = null;
        target.tvKucun = null;
        target.imvCar = null;
        target.imvCarGray = null;
        target.vgCar = null;
        target.imvMore = null;
        target.imvMoreGray = null;
        target.vgMore = null;
        target.tv_target_already = null;
        target.tv_time = null;
        target.vg_progress = null;
    }
}
