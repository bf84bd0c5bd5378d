/*
 * Binds the title text, back button, pull-to-refresh list and empty-notice view of the task list
 * screen from a layout source onto the target's fields, and routes back-button clicks to the
 * target's onClick. unbind sets the same four fields to null, so the target must not read them
 * after it runs.
 */
package com.pelvano.fans.ui.star;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SociatyTaskListActivity$$ViewBinder<T extends SociatyTaskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    view = finder.findRequiredView(source, R.id.rong_singlechat_back, "field 'rong_singlechat_back' and method 'onClick'");
    target.rong_singlechat_back = finder.castView(view, R.id.rong_singlechat_back, "field 'rong_singlechat_back'");
    // A debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_tasklist_listview, "field 'pullRefreshListview'");
    target.pullRefreshListview = finder.castView(view, R.id.sociaty_tasklist_listview, "field 'pullRefreshListview'");
    view = finder.findRequiredView(source, R.id.sociaty_tasklist_empty_item_notice, "field 'emptyItemNotice'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.emptyItemNotice = view;
  }

  @Override public void unbind(T target) {
    target.rong_singlechat_name = null;
    target.rong_singlechat_back = null;
    target.pullRefreshListview = null;
    target.emptyItemNotice = null;
  }
}
