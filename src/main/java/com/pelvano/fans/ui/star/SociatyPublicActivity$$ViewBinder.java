/*
 * Connects the activity's four view fields to views found by id in the given source and gives the
 * back view a click handler that forwards to the activity's onClick. bind fills the fields and
 * unbind sets the same four fields back to null, so the activity no longer holds those views. Each
 * lookup is a required one, so a layout without one of these ids makes bind throw instead of
 * leaving a field null.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class SociatyPublicActivity$$ViewBinder<T extends SociatyPublicActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view found here is both stored in the back field and given the listener, so the field
    // and its click handler always refer to one view.
    view = finder.findRequiredView(source, R.id.rong_singlechat_back, "field 'rong_singlechat_back' and method 'onClick'");
    target.rong_singlechat_back = finder.castView(view, R.id.rong_singlechat_back, "field 'rong_singlechat_back'");
    // A debouncing listener keeps a quick burst of repeated taps from calling onClick, and so
    // finishing the activity, more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    view = finder.findRequiredView(source, R.id.sociaty_public_list, "field 'sociaty_public_list'");
    target.sociaty_public_list = finder.castView(view, R.id.sociaty_public_list, "field 'sociaty_public_list'");
    // No cast is needed because the empty-notice field is typed as a plain View.
    view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    target.emptyItemNotice = view;
  }

  @Override
  public void unbind(T target) {
    target.rong_singlechat_back = null;
    target.rong_singlechat_name = null;
    target.sociaty_public_list = null;
    target.emptyItemNotice = null;
  }
}
