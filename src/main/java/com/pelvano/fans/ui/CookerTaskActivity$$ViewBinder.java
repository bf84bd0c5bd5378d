/*
 * Copies the activity's views into its fields and wires its click handlers: bind looks up each of
 * the 17 views in source by id, casts it to the field's type where needed and assigns it to the
 * target. Five of those views also get a debouncing listener that forwards to the target's single
 * onClick. unbind sets every field that bind assigned back to null. bind must run before the
 * activity reads any of these fields, and after unbind they are all null again.
 */
package com.pelvano.fans.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class CookerTaskActivity$$ViewBinder<T extends com.pelvano.fans.ui.CookerTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field must be assigned before the next
    // findRequiredView call overwrites it.
    View view;
    // findRequiredView fails if the id is not in the layout, and the description string names the
    // field in that error, so a renamed id shows up on the first bind.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which picks its action by switching on the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tv_more_dongtai, "field 'tvMoreDongtai' and method 'onClick'");
    target.tvMoreDongtai = finder.castView(view, R.id.tv_more_dongtai, "field 'tvMoreDongtai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_dongtai, "field 'lvDongtai'");
    target.lvDongtai = finder.castView(view, R.id.lv_dongtai, "field 'lvDongtai'");
    view = finder.findRequiredView(source, R.id.tv_more_friend, "field 'tvMoreFriend' and method 'onClick'");
    target.tvMoreFriend = finder.castView(view, R.id.tv_more_friend, "field 'tvMoreFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_friend, "field 'lvFriend'");
    target.lvFriend = finder.castView(view, R.id.lv_friend, "field 'lvFriend'");
    view = finder.findRequiredView(source, R.id.tv_add_energy, "field 'tv_add_energy' and method 'onClick'");
    target.tv_add_energy = finder.castView(view, R.id.tv_add_energy, "field 'tv_add_energy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_root, "field 'view_root' and method 'onClick'");
    target.view_root = finder.castView(view, R.id.view_root, "field 'view_root'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_gridview_parent, "field 'view_gridview_parent'");
    // Declared as a plain View, so the found view is stored without a cast.
    target.view_gridview_parent = view;
    view = finder.findRequiredView(source, R.id.scrollview1, "field 'scrollview'");
    // The layout id scrollview1 is bound to the field scrollview; the two names differ.
    target.scrollview = finder.castView(view, R.id.scrollview1, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.view_friend, "field 'view_friend'");
    target.view_friend = view;
    view = finder.findRequiredView(source, R.id.frame_cooker, "field 'frame_cooker'");
    target.frame_cooker = view;
    view = finder.findRequiredView(source, R.id.lin_dongtai_title, "field 'lin_dongtai_title'");
    target.lin_dongtai_title = view;
    view = finder.findRequiredView(source, R.id.view_root_father, "field 'view_root_father'");
    target.view_root_father = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every reference set in bind so the view tree is not held by the target; any code
    // touching these fields afterwards gets null.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.gridview = null;
    target.tvMoreDongtai = null;
    target.lvDongtai = null;
    target.tvMoreFriend = null;
    target.lvFriend = null;
    target.tv_add_energy = null;
    target.view_root = null;
    target.view_gridview_parent = null;
    target.scrollview = null;
    target.view_friend = null;
    target.frame_cooker = null;
    target.lin_dongtai_title = null;
    target.view_root_father = null;
  }
}
