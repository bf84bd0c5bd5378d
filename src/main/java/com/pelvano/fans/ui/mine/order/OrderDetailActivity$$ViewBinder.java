/*
 * Connects the order detail screen's fields to views found in a given source when bind runs, and
 * releases them when unbind runs. Each view is looked up as required and cast to its field's type,
 * so a layout without one of these ids, or with a view of another type there, fails the bind
 * rather than leaving a null field. The back button and the copy label get debounced listeners
 * that both forward to the target's single onClick, which tells them apart by view id. unbind
 * clears every field bound here but leaves the listeners on the views.
 */
package com.pelvano.fans.ui.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener attaches to whatever it
    // holds at that moment, so each listener must follow its own view's lookup directly.
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // A debounced listener drops a repeat click that arrives before the previous one has been
    // dispatched, so a fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar'");
    target.imvAvatar = finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_create_at, "field 'tvCreateAt'");
    target.tvCreateAt = finder.castView(view, R.id.tv_create_at, "field 'tvCreateAt'");
    view = finder.findRequiredView(source, R.id.tv_finish_at, "field 'tvFinishAt'");
    target.tvFinishAt = finder.castView(view, R.id.tv_finish_at, "field 'tvFinishAt'");
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_status, "field 'view_status'");
    // The field is typed View, so the found view is stored without a cast.
    target.view_status = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the target from referencing the views after unbinding, so target
    // code that runs later sees null here.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.imvAvatar = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvPerson = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvOrderNumber = null;
    target.tvCreateAt = null;
    target.tvFinishAt = null;
    target.tvCopy = null;
    target.view_status = null;
  }
}
