/*
 * Connects a ProductDetailActivity's fields to the views in its layout and sends taps on three of
 * those views to its onClick. bind looks up each view by id in source through the finder, casts it
 * to the field's type and stores it on the target. unbind clears the same twelve fields. Every
 * lookup is required, so bind only works once the layout holding all twelve ids is in place.
 */
package com.pelvano.fans.ui.mine.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.pelvano.fans.R;

/**
 * T is bounded by ProductDetailActivity, so the same binder also serves subclasses, which inherit
 * these package-private fields.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the description
    // string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.iv_back_layout_title_transparent, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back_layout_title_transparent, "field 'ivBack'");
    // A debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled, so one quick double tap on back, share or buy runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_opration_layout_title_transparent, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_opration_layout_title_transparent, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets no listener: only the field is set, and the activity adds its own refresh
    // listener later.
    view = finder.findRequiredView(source, R.id.ptrsv_activity_mall_product_list, "field 'ptrsvProduct'");
    target.ptrsvProduct = finder.castView(view, R.id.ptrsv_activity_mall_product_list, "field 'ptrsvProduct'");
    view = finder.findRequiredView(source, R.id.iv_picture_activity_commondity_detail, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_picture_activity_commondity_detail, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_commondity_name_activity_commondity_detail, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_commondity_name_activity_commondity_detail, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_description_activity_commondity_detail, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description_activity_commondity_detail, "field 'tvDescription'");
    // The price and buy button come from the bottom action bar's ids rather than the detail
    // layout's ids.
    view = finder.findRequiredView(source, R.id.tv_content_actionbar_bottom, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_content_actionbar_bottom, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.btn_opration_actionbar_bottom, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.btn_opration_actionbar_bottom, "field 'btnBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kucun, "field 'tvKucun'");
    target.tvKucun = finder.castView(view, R.id.tv_kucun, "field 'tvKucun'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_suipian, "field 'tvSuipian'");
    target.tvSuipian = finder.castView(view, R.id.tv_suipian, "field 'tvSuipian'");
    view = finder.findRequiredView(source, R.id.vg_suipian, "field 'vgSuipian'");
    target.vgSuipian = finder.castView(view, R.id.vg_suipian, "field 'vgSuipian'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views and still capture the
   * target.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivShare = null;
    target.ptrsvProduct = null;
    target.ivPic = null;
    target.tvProductName = null;
    target.tvDescription = null;
    target.tvPrice = null;
    target.btnBuy = null;
    target.tvKucun = null;
    target.tvEndTime = null;
    target.tvSuipian = null;
    target.vgSuipian = null;
  }
}
