/*
 * Connects the other-sellers screen's title bar, pull-to-refresh list and empty notice to the
 * activity's fields by resource id, and sends taps on the back view to the activity's onClick
 * through a debouncing listener. unbind clears the same five fields that bind sets on the target.
 */
package com.pelvano.fans.ui.mine.auction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class CheckOtherSellerActivity$$ViewBinder<T extends com.pelvano.fans.ui.mine.auction.CheckOtherSellerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.layout_title_left, "field 'ivBack'");
    // The listener holds the final target and passes the tapped view on, so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.layout_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'ivOpration'");
    target.ivOpration = finder.castView(view, R.id.layout_title_right, "field 'ivOpration'");
    view = finder.findRequiredView(source, R.id.ptrlv_acitvity_check_otherseller, "field 'ptrlvOtherSeller'");
    target.ptrlvOtherSeller = finder.castView(view, R.id.ptrlv_acitvity_check_otherseller, "field 'ptrlvOtherSeller'");
    view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    // The empty notice is kept as a plain View, so it is stored without a cast.
    target.emptyItemNotice = view;
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivOpration = null;
    target.ptrlvOtherSeller = null;
    target.emptyItemNotice = null;
  }
}
