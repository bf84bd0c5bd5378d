/*
 * Binds the four annotated view fields of FancamsActivity from its layout and sends clicks on the
 * left and right title views to the activity's onClick. findRequiredView fails at bind time if any
 * of the IDs is missing from the inflated layout. unbind nulls the same fields so the activity
 * does not hold views after teardown.
 */
package com.pelvano.fans.ui.home_page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class FancamsActivity$$ViewBinder<T extends FancamsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.official_pull_refresh_list, "field 'mPullRefreshListview'");
    target.mPullRefreshListview = finder.castView(view, R.id.official_pull_refresh_list, "field 'mPullRefreshListview'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here are the same four assigned in bind, and in the same order.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.mPullRefreshListview = null;
  }
}
