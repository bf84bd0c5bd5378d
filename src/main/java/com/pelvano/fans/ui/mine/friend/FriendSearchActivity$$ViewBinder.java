/*
 * Connects the friend-search screen's pull-to-refresh list, empty notice, search edit text and the
 * two title-bar views to the activity's fields by resource id. The right (search) view and the
 * left (back) view both send debounced taps to the same onClick, which tells them apart by id;
 * unbind clears all five fields.
 */
package com.pelvano.fans.ui.mine.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class FriendSearchActivity$$ViewBinder<T extends com.pelvano.fans.ui.mine.friend.FriendSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    target.pullRefreshListview = finder.castView(view, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
    view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    target.emptyItemNotice = view;
    // The title's right view is bound to a TextView field and serves as the search button.
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'rightTt' and method 'onClick'");
    target.rightTt = finder.castView(view, R.id.layout_title_right, "field 'rightTt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call one handler, so a new click target also needs a case in onClick's
        // switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'leftIv' and method 'onClick'");
    target.leftIv = finder.castView(view, R.id.layout_title_left, "field 'leftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text gets no listener here; the activity attaches its own text watcher to this
    // field.
    view = finder.findRequiredView(source, R.id.title_edittext, "field 'titleSearchEt'");
    target.titleSearchEt = finder.castView(view, R.id.title_edittext, "field 'titleSearchEt'");
  }

  @Override
  public void unbind(T target) {
    target.pullRefreshListview = null;
    target.emptyItemNotice = null;
    target.rightTt = null;
    target.leftIv = null;
    target.titleSearchEt = null;
  }
}
