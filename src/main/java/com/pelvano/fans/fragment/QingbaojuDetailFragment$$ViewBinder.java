/*
 * Connects QingbaojuDetailFragment to its layout: bind finds the required view by id, casts it to
 * PullToRefreshListView and stores it in the fragment's field, and unbind clears that field again.
 */
package com.pelvano.fans.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class QingbaojuDetailFragment$$ViewBinder<T extends com.pelvano.fans.fragment.QingbaojuDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'pullToRefreshListView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the fragment outlive its view without still holding it.
    target.pullToRefreshListView = null;
  }
}
