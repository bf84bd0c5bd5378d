/*
 * Wires BagDetailActivity's view fields and click handling from a view source, and later clears
 * them. bind looks up each id as a required view, casts it to the field's type and stores it on
 * the target. Four of those views also get a debouncing click listener that routes to the target's
 * single onClick method, which tells them apart by view id. unbind runs after bind and sets every
 * field it filled back to null, so the activity holds no references to those views.
 */
package com.pelvano.fans.ui.bag;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.pelvano.fans.R;

public class BagDetailActivity$$ViewBinder<T extends BagDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every id here must exist in the layout. castView then converts the view to the
    // declared field type, here ImageView.
    view = finder.findRequiredView(source, R.id.imv_pic1, "field 'imvPic1'");
    target.imvPic1 = finder.castView(view, R.id.imv_pic1, "field 'imvPic1'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_products, "field 'viewProducts'");
    target.viewProducts = finder.castView(view, R.id.view_products, "field 'viewProducts'");
    view = finder.findRequiredView(source, R.id.tv_howtoreceive, "field 'tvHowtoreceive' and method 'onClick'");
    target.tvHowtoreceive = finder.castView(view, R.id.tv_howtoreceive, "field 'tvHowtoreceive'");
    // ButterKnife's debouncing listener drops a click that arrives before its posted re-enable has
    // run on the main thread, so a quick double tap reaches onClick once. The same wrapper is
    // repeated for back, sell and merge.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.view_action_back, "field 'viewActionBack' and method 'onClick'");
    target.viewActionBack = finder.castView(view, R.id.view_action_back, "field 'viewActionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_action_sell, "field 'tvActionSell' and method 'onClick'");
    target.tvActionSell = finder.castView(view, R.id.tv_action_sell, "field 'tvActionSell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_action_merge, "field 'tvActionMerge' and method 'onClick'");
    target.tvActionMerge = finder.castView(view, R.id.tv_action_merge, "field 'tvActionMerge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.view_info1, "field 'view_info1'");
    // The field is declared as a plain View, so no cast is needed.
    target.view_info1 = view;
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled; the click listeners stay attached to the views
    // themselves.
    target.imvPic1 = null;
    target.tvTitle = null;
    target.viewProducts = null;
    target.tvHowtoreceive = null;
    target.tvName = null;
    target.tvInfo = null;
    target.viewActionBack = null;
    target.tvActionSell = null;
    target.tvActionMerge = null;
    target.scrollView = null;
    target.view_info1 = null;
  }
}
