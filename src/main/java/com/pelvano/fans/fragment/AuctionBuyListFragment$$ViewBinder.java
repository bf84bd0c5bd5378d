/*
 * Binds the two view fields of the auction list fragment: it looks up the pull-to-refresh list and
 * the empty-notice view by id in the source, and unbind sets both back to null.
 */
package com.pelvano.fans.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class AuctionBuyListFragment$$ViewBinder<T extends AuctionBuyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field description when the id is absent, and castView checks
    // the type before assignment.
    view = (View) finder.findRequiredView(source, R.id.ptrlv_fragment_auction_list, "field 'ptrlvAuction'");
    target.ptrlvAuction = (PullToRefreshListView) finder.castView(view, R.id.ptrlv_fragment_auction_list, "field 'ptrlvAuction'");
    view = (View) finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    // The empty notice is kept as a plain View, so it is assigned without a cast.
    target.emptyItemNotice = view;
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment's view fields are null, so any later use of ptrlvAuction or
    // getEmptyView sees no view.
    target.ptrlvAuction = null;
    target.emptyItemNotice = null;
  }
}
