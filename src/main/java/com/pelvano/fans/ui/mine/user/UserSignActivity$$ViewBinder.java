/*
 * Binds the signature screen's views into the target activity's fields, and nulls them again in
 * unbind. Only the back and save title views get click listeners, which forward to onClick through
 * a DebouncingOnClickListener. The edit text and the two counter text views are bound as plain
 * fields with no listener. Each lookup uses findRequiredView, so a layout lacking any of these ids
 * fails at bind time instead of leaving a null field.
 */
package com.pelvano.fans.ui.mine.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class UserSignActivity$$ViewBinder<T extends UserSignActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // Repeated clicks arriving before the first is handled are dropped, so a quick double tap on
    // save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached from here on. The edit text and counters are only read or written by
    // the activity.
    view = finder.findRequiredView(source, R.id.edt_sign, "field 'edtSign'");
    target.edtSign = finder.castView(view, R.id.edt_sign, "field 'edtSign'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
  }

  /**
   * Nulls all six fields bound above, so the activity no longer references its views after unbind.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.edtSign = null;
    target.tvNumber = null;
    target.tvLimit = null;
  }
}
