/*
 * Connects the address chooser activity to its layout. bind looks up each view by id in the given
 * source and casts the typed ones into the activity's fields. It routes clicks on the root, cancel
 * and OK views to the activity's single onClick handler. unbind clears the same eight fields, so
 * the activity no longer holds the views.
 */
package com.pelvano.fans.ui.mine.addrss;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;
import com.pelvano.fans.widget.WheelViewLine;

public class AddressChoiceActivity$$ViewBinder<T extends com.pelvano.fans.ui.mine.addrss.AddressChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup goes through findRequiredView.
    View view;
    view = finder.findRequiredView(source, R.id.view_root, "field 'view_root' and method 'onClick'");
    target.view_root = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops repeat clicks that come
    // in quick succession, before reaching target.onClick; onClick then tells the three views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewLine is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.wheelview_sheng, "field 'wheelView_sheng'");
    target.wheelView_sheng = (WheelViewLine) finder.castView(view, R.id.wheelview_sheng, "field 'wheelView_sheng'");
    view = finder.findRequiredView(source, R.id.wheelview_shi, "field 'wheelView_shi'");
    target.wheelView_shi = (WheelViewLine) finder.castView(view, R.id.wheelview_shi, "field 'wheelView_shi'");
    view = finder.findRequiredView(source, R.id.wheelview_qu, "field 'wheelView_qu'");
    target.wheelView_qu = (WheelViewLine) finder.castView(view, R.id.wheelview_qu, "field 'wheelView_qu'");
    view = finder.findRequiredView(source, R.id.pop_layout, "field 'popLayout'");
    target.popLayout = (LinearLayout) finder.castView(view, R.id.pop_layout, "field 'popLayout'");
  }

  @Override
  public void unbind(T target) {
    target.view_root = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.viewLine = null;
    target.wheelView_sheng = null;
    target.wheelView_shi = null;
    target.wheelView_qu = null;
    target.popLayout = null;
  }
}
