/*
 * Copies the message text view and the inner scroll view out of the bound layout into the
 * fragment's fields, and nulls both on unbind so the fragment keeps no stale view references.
 */
package com.pelvano.fans.ui.shop_mall;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvano.fans.R;

public class ShopMallDetailParamFragment$$ViewBinder<T extends ShopMallDetailParamFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_message1, "field 'tvMessage1'");
    target.tvMessage1 = finder.castView(view, R.id.tv_message1, "field 'tvMessage1'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
    target.idStickynavlayoutInnerscrollview = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
  }

  @Override
  public void unbind(T target) {
    target.tvMessage1 = null;
    target.idStickynavlayoutInnerscrollview = null;
  }
}
