/*
 * Connects AuctionMainPageActivity's annotated fields to the views of its layout and wires its
 * click handlers. bind looks up each id through the Finder, casts the view to the field's type and
 * assigns it. For the back icon and both bottom buttons it also installs a listener that calls the
 * activity's onClick. unbind sets the same seven fields back to null, so any use of them after
 * unbind meets null.
 */
package com.pelvano.fans.ui.mine.auction;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class AuctionMainPageActivity$$ViewBinder<T extends AuctionMainPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so a
    // renamed or removed view stops binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing wrapper filters rapid repeat clicks before passing the clicked view to
    // target.onClick, where a switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.ptrlv_acitvity_auction_mainpage, "field 'ptrlvAuction'");
    target.ptrlvAuction = finder.castView(view, R.id.ptrlv_acitvity_auction_mainpage, "field 'ptrlvAuction'");
    view = finder.findRequiredView(source, R.id.btn_left_actionbar_bottom2, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = finder.castView(view, R.id.btn_left_actionbar_bottom2, "field 'btnBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right_actionbar_bottom2, "field 'btnSale' and method 'onClick'");
    target.btnSale = finder.castView(view, R.id.btn_right_actionbar_bottom2, "field 'btnSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
    // emptyItemNotice is typed as a plain View, so no cast is needed.
    target.emptyItemNotice = view;
  }

  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.ptrlvAuction = null;
    target.btnBuy = null;
    target.btnSale = null;
    target.emptyItemNotice = null;
  }
}
