/*
 * Connects the fragment's two bound fields to views looked up by id in the source, failing the
 * bind if either view is missing, and sets both fields back to null on unbind.
 */
package com.pelvano.fans.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class SociatyAuctionSaleListFragment$$ViewBinder<T extends SociatyAuctionSaleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv_fragment_auction_list, "field 'ptrlvAuction'");
    // castView converts the found view to the field's PullToRefreshListView type, while
    // emptyItemNotice is a plain View and is assigned without a cast.
    target.ptrlvAuction = finder.castView(view, R.id.ptrlv_fragment_auction_list, "field 'ptrlvAuction'");
    view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    target.emptyItemNotice = view;
  }

  @Override
  public void unbind(T target) {
    target.ptrlvAuction = null;
    target.emptyItemNotice = null;
  }
}
