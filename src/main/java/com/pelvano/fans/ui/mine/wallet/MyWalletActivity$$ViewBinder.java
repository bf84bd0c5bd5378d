/*
 * Binds the wallet screen's views into the target activity's fields and routes clicks on four
 * views to its onClick: back, the right title action and the two tabs. Every lookup goes through
 * findRequiredView, so a layout missing any id fails during bind. The tab indicator line is stored
 * without a cast because its field is a plain View. The pager is cast to ViewPager. unbind() nulls
 * all seven fields.
 */
package com.pelvano.fans.ui.mine.wallet;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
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
    // The tab ids are bound with a debounced click listener, so repeated taps on a tab before the
    // first is handled collapse into one onClick call.
    view = finder.findRequiredView(source, R.id.tv_tab_money, "field 'tv_tab_money' and method 'onClick'");
    target.tv_tab_money = finder.castView(view, R.id.tv_tab_money, "field 'tv_tab_money'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_ticket, "field 'tv_tab_ticket' and method 'onClick'");
    target.tv_tab_ticket = finder.castView(view, R.id.tv_tab_ticket, "field 'tv_tab_ticket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_tab, "field 'lineTab'");
    // There is no castView call here because the field's declared type is already View.
    target.lineTab = view;
    // No listener is attached: the pager is driven by swipes and by onClick calling
    // setCurrentItem.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  /**
   * Clears every field set in bind, including lineTab, which has no cast.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.tv_tab_money = null;
    target.tv_tab_ticket = null;
    target.lineTab = null;
    target.viewPager = null;
  }
}
