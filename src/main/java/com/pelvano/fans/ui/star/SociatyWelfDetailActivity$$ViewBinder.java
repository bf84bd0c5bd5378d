/*
 * Connects the welfare detail screen's views to the activity. Eight required views are found by id
 * and cast into the target's fields. Three of them, back, manual issue and auto issue, also
 * forward clicks to the activity's onClick. unbind sets all eight fields back to null.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.pelvano.fans.R;

public class SociatyWelfDetailActivity$$ViewBinder<T extends com.pelvano.fans.ui.star.SociatyWelfDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field names differ from the layout ids, so the description string names the field,
    // letting a failed lookup report which binding broke.
    view = finder.findRequiredView(source, R.id.ptrsv_activity_mall_product_list, "field 'ptrsvProduct'");
    target.ptrsvProduct = finder.<PullToRefreshScrollView>castView(view, R.id.ptrsv_activity_mall_product_list, "field 'ptrsvProduct'");
    view = finder.findRequiredView(source, R.id.iv_picture_activity_commondity_detail, "field 'ivPic'");
    target.ivPic = finder.<ImageView>castView(view, R.id.iv_picture_activity_commondity_detail, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_commondity_name_activity_commondity_detail, "field 'tvProductName'");
    target.tvProductName = finder.<TextView>castView(view, R.id.tv_commondity_name_activity_commondity_detail, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_description_activity_commondity_detail, "field 'tvDescription'");
    target.tvDescription = finder.<TextView>castView(view, R.id.tv_description_activity_commondity_detail, "field 'tvDescription'");
    // The description mentions both the field and onClick, so a missing id reports that click
    // handling depends on this view as well.
    view = finder.findRequiredView(source, R.id.rong_singlechat_back, "field 'rong_singlechat_back' and method 'onClick'");
    target.rong_singlechat_back = finder.castView(view, R.id.rong_singlechat_back, "field 'rong_singlechat_back'");
    // Each listener captures the final target and passes the clicked view to onClick, which
    // switches on its id; the debouncing base class ignores a repeat tap that comes before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    view = finder.findRequiredView(source, R.id.sociaty_welfdetail_hand, "field 'sociaty_welfdetail_hand' and method 'onClick'");
    target.sociaty_welfdetail_hand = finder.castView(view, R.id.sociaty_welfdetail_hand, "field 'sociaty_welfdetail_hand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_welfdetail_auto, "field 'sociaty_welfdetail_auto' and method 'onClick'");
    target.sociaty_welfdetail_auto = finder.castView(view, R.id.sociaty_welfdetail_auto, "field 'sociaty_welfdetail_auto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ptrsvProduct = null;
    target.ivPic = null;
    target.tvProductName = null;
    target.tvDescription = null;
    target.rong_singlechat_back = null;
    target.rong_singlechat_name = null;
    target.sociaty_welfdetail_hand = null;
    target.sociaty_welfdetail_auto = null;
  }
}
