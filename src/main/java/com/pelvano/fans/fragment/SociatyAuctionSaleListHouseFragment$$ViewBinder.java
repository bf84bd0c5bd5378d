/*
 * Looks up the fragment's pull-to-refresh list and empty-state notice by resource id, stores them
 * in its fields on bind, and sets both back to null on unbind.
 */
package com.pelvano.fans.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class SociatyAuctionSaleListHouseFragment$$ViewBinder<T extends SociatyAuctionSaleListHouseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv_fragment_auction_list, "field 'ptrlvAuction'");
    // castView turns the found View into a PullToRefreshListView, while the notice below needs no
    // cast because its field is a plain View.
    target.ptrlvAuction = finder.castView(view, R.id.ptrlv_fragment_auction_list, "field 'ptrlvAuction'");
    view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    target.emptyItemNotice = view;
  }

  @Override public void unbind(T target) {
    target.ptrlvAuction = null;
    target.emptyItemNotice = null;
  }
}
