/*
 * Binds MallListFirstRechargeActivity's four view fields to views found in its layout, and routes
 * clicks on the left title view to the activity's onClick. unbind clears exactly the four fields
 * that bind assigned.
 */
package com.pelvano.fans.ui.mine.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshGridView;
import com.pelvano.fans.R;

public class MallListFirstRechargeActivity$$ViewBinder<T extends com.pelvano.fans.ui.mine.mall.MallListFirstRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so an id missing from the layout makes the finder fail, and the
    // quoted text identifies the field in that failure message.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing wrapper drops clicks that arrive in quick succession, so rapid repeated taps
    // do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.ptrgv_activity_mall_product_list, "field 'ptrgvMall'");
    target.ptrgvMall = finder.castView(view, R.id.ptrgv_activity_mall_product_list, "field 'ptrgvMall'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.ptrgvMall = null;
  }
}
