/*
 * Binds the fragment's four annotated fields to views in the source by resource id, and sends taps
 * on the right-hand title icon to the fragment's onClick through a DebouncingOnClickListener. bind
 * must run before the fragment reads those fields, and unbind sets them back to null.
 */
package com.pelvano.fans.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class MainOfficialFragment$$ViewBinder<T extends MainOfficialFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick call, so a
    // double tap opens the message screen once.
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
    // Once unbind has run, these fields are null, and code that still reads them sees null instead
    // of the old views.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.mPullRefreshListview = null;
  }
}
