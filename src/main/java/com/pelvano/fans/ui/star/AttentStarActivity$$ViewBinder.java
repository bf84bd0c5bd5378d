/*
 * Binds the activity's views by resource id into its package-visible fields and wires its two
 * title buttons to the activity's onClick. bind looks up each required view in source, casts it to
 * the field's type and stores it. unbind clears every field that bind set, so the fields may be
 * read only between the two calls.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;
import com.pelvano.fans.widget.SideBar;

public class AttentStarActivity$$ViewBinder<T extends com.pelvano.fans.ui.star.AttentStarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call carries a description of the field for the finder's error, and
   * castView checks the view against the field's type. A layout that lacks one of these ids, or
   * holds a view of another type, therefore fails during binding rather than on first use.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mTitleLeftIV' and method 'onClick'");
    target.mTitleLeftIV = finder.castView(view, R.id.layout_title_left, "field 'mTitleLeftIV'");
    // The debouncing listener drops rapid repeat clicks before they reach onClick. onClick
    // receives the clicked view and branches on its id, and the right title button below uses the
    // same wiring.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'mTitleRightTV' and method 'onClick'");
    target.mTitleRightTV = finder.castView(view, R.id.layout_title_right, "field 'mTitleRightTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mFollowedGV'");
    target.mFollowedGV = finder.castView(view, R.id.gridview, "field 'mFollowedGV'");
    view = finder.findRequiredView(source, R.id.select_stars_lines, "field 'selectStarsLines'");
    target.selectStarsLines = finder.castView(view, R.id.select_stars_lines, "field 'selectStarsLines'");
    view = finder.findRequiredView(source, R.id.school_friend_member, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.school_friend_member, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.school_friend_dialog, "field 'mDialog'");
    target.mDialog = finder.castView(view, R.id.school_friend_dialog, "field 'mDialog'");
    view = finder.findRequiredView(source, R.id.school_friend_sidrbar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.school_friend_sidrbar, "field 'mSideBar'");
  }

  /**
   * Clears exactly the nine fields bound above and leaves the click listeners on the views in
   * place. Afterwards mSideBar is null, and the activity's merge callback checks for that to skip
   * work on an unbound activity.
   */
  @Override public void unbind(T target) {
    target.mTitleTV = null;
    target.mTitleLeftIV = null;
    target.mTitleRightTV = null;
    target.viewRootTitle = null;
    target.mFollowedGV = null;
    target.selectStarsLines = null;
    target.mListView = null;
    target.mDialog = null;
    target.mSideBar = null;
  }
}
