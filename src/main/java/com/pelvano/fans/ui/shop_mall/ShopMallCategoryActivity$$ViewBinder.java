/*
 * Binds ButterKnife view fields and click handlers on a ShopMallCategoryActivity, then releases
 * them. bind looks up ten views by id, casts each to its field's type and assigns it on the
 * target. Four of those views, the decrement, increment, confirm and close controls, also get a
 * DebouncingOnClickListener that forwards to the target's single onClick(View), so one handler
 * branches on the view id. unbind nulls the same ten fields so the activity's views are not held
 * after it is unbound.
 */
package com.pelvano.fans.ui.shop_mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class ShopMallCategoryActivity$$ViewBinder<T extends ShopMallCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. findRequiredView throws when an id is absent from the
    // layout, so a layout lacking any of these ids fails at bind time rather than leaving a null
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'");
    target.tvSelected = finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
    view = finder.findRequiredView(source, R.id.tv_kucun, "field 'tvKucun'");
    target.tvKucun = finder.castView(view, R.id.tv_kucun, "field 'tvKucun'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_lose, "field 'tvLose' and method 'onClick'");
    target.tvLose = finder.castView(view, R.id.tv_lose, "field 'tvLose'");
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // fast double tap on increment or confirm reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_price, "field 'edtPrice'");
    target.edtPrice = finder.castView(view, R.id.edt_price, "field 'edtPrice'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar'");
    target.imvAvatar = finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
    view = finder.findRequiredView(source, R.id.imv_close, "field 'imvClose' and method 'onClick'");
    target.imvClose = finder.castView(view, R.id.imv_close, "field 'imvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned; the click listeners stay attached to the views
    // themselves.
    target.tvPrice = null;
    target.tvSelected = null;
    target.tvKucun = null;
    target.listview = null;
    target.tvLose = null;
    target.edtPrice = null;
    target.tvAdd = null;
    target.tvOk = null;
    target.imvAvatar = null;
    target.imvClose = null;
  }
}
