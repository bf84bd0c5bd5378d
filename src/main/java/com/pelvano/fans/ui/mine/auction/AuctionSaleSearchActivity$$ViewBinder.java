/*
 * Binds AuctionSaleSearchActivity's back icon, search field and pull-to-refresh list by id,
 * casting each view to its field's type. Clicks on the back icon go through a debouncing listener
 * to the activity's onClick. unbind clears the same three fields.
 */
package com.pelvano.fans.ui.mine.auction;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class AuctionSaleSearchActivity$$ViewBinder<T extends AuctionSaleSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_titlebar_search, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back_titlebar_search, "field 'ivBack'");
    // Only the back icon gets a listener here; the activity attaches its own listeners to the
    // search field and the list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup fails with its quoted description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.et_titlebar_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_titlebar_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ptrlv_acitvity_search_auction, "field 'ptrlvSearch'");
    target.ptrlvSearch = finder.castView(view, R.id.ptrlv_acitvity_search_auction, "field 'ptrlvSearch'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.etSearch = null;
    target.ptrlvSearch = null;
  }
}
