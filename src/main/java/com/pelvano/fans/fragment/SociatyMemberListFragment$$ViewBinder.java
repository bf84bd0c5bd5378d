/*
 * Looks up the member list, its empty notice and the search box by id, stores them in the member
 * fragment's fields on bind, and sets all three to null on unbind.
 */
package com.pelvano.fans.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;
import com.pelvano.fans.widget.ClearEditText;

public class SociatyMemberListFragment$$ViewBinder<T extends SociatyMemberListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sociaty_memberlist_listview, "field 'pullRefreshListview'");
    // Each lookup fails if its id is missing and names the field in the message; the list and the
    // search box are cast to their widget types, while the notice stays a View.
    target.pullRefreshListview = finder.castView(view, R.id.sociaty_memberlist_listview, "field 'pullRefreshListview'");
    view = finder.findRequiredView(source, R.id.sociaty_memberlist_empty_item_notice, "field 'emptyItemNotice'");
    target.emptyItemNotice = view;
    view = finder.findRequiredView(source, R.id.sociat_memberlist_cleredittext, "field 'cetSearch'");
    target.cetSearch = finder.castView(view, R.id.sociat_memberlist_cleredittext, "field 'cetSearch'");
  }

  @Override public void unbind(T target) {
    target.pullRefreshListview = null;
    target.emptyItemNotice = null;
    target.cetSearch = null;
  }
}
