/*
 * Binds the views of MessageListSystemActivity's layout to its fields by looking up each required
 * id in the source through the finder and casting it to the field's type. Only the back button
 * gets a click listener, and it forwards to target.onClick. unbind nulls the same five fields, so
 * the activity stops holding the views.
 */
package com.pelvano.fans.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class MessageListSystemActivity$$ViewBinder<T extends com.pelvano.fans.ui.message.MessageListSystemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that failure.
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (TextView) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so one rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = (ImageView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = (View) finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    target.pullRefreshListview = (PullToRefreshListView) finder.castView(view, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    view = (View) finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    // emptyItemNotice is declared as a plain View, so no cast is needed.
    target.emptyItemNotice = view;
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so a later access to one of them before the next
    // bind finds null.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.pullRefreshListview = null;
    target.emptyItemNotice = null;
  }
}
