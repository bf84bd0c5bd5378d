/*
 * Wires the views of a UserDongtaiActivity to its fields when bind runs, and clears those fields
 * again in unbind. Each view is looked up by resource id in the source, must exist there, and is
 * cast to the field's declared type. The title's left view also forwards its clicks to the
 * activity's onClick. bind has to run after the layout is set, since every lookup searches the
 * inflated hierarchy.
 */
package com.pelvano.fans.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class UserDongtaiActivity$$ViewBinder<T extends UserDongtaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.lv_dongtai, "field 'lvDongtai'");
    target.lvDongtai = finder.castView(view, R.id.lv_dongtai, "field 'lvDongtai'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // Clicks go through a debouncing listener, so a tap that follows another too closely is
    // dropped instead of calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_left_gray_bg, "field 'layoutTitleLeftGrayBg'");
    target.layoutTitleLeftGrayBg = finder.castView(view, R.id.layout_title_left_gray_bg, "field 'layoutTitleLeftGrayBg'");
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    // These three fields are plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'view_title'");
    target.view_title = view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    target.emptyItemNotice = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field drops the activity's references to the views it was bound to.
    target.lvDongtai = null;
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleLeftGrayBg = null;
    target.layoutTitleRight = null;
    target.view_title = null;
    target.view_line = null;
    target.emptyItemNotice = null;
  }
}
