/*
 * Connects MainMsgFragment's annotated fields to views found by id in the given source, and sends
 * clicks on the two title-bar icons and the title area to target.onClick through ButterKnife's
 * DebouncingOnClickListener. bind must run before the fragment touches these fields, and unbind
 * clears them afterwards.
 */
package com.pelvano.fans.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class MainMsgFragment$$ViewBinder<T extends MainMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the string names the field and method for
    // that error message.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is only stored in a field and gets no click listener, because it is not named in
    // the fragment's @OnClick.
    view = finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'pull_refresh_listview'");
    target.pull_refresh_listview = finder.castView(view, R.id.pull_refresh_listview, "field 'pull_refresh_listview'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle' and method 'onClick'");
    // The field is declared as a plain View, so no castView is needed here.
    target.layoutTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_edittext, "field 'title'");
    target.title = finder.castView(view, R.id.title_edittext, "field 'title'");
  }

  /**
   * Clearing the fields drops the references to the view hierarchy once the fragment's views are
   * gone.
   */
  @Override public void unbind(T target) {
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.pull_refresh_listview = null;
    target.layoutTitle = null;
    target.title = null;
  }
}
