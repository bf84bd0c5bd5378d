/*
 * Binds the back view, title, confirm view, notice input, counter and limit label to
 * SociatyCreatePublicActivity's fields by resource id. It routes clicks on the back and confirm
 * views to the activity's onClick. Unbind clears the same six fields.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SociatyCreatePublicActivity$$ViewBinder<T extends com.pelvano.fans.ui.star.SociatyCreatePublicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If a view is absent from the layout, the description names both the field and the click
    // method.
    view = finder.findRequiredView(source, R.id.socrepub_back, "field 'socrepub_back' and method 'onClick'");
    target.socrepub_back = finder.castView(view, R.id.socrepub_back, "field 'socrepub_back'");
    // The debounced listener ignores clicks that follow too closely, so the confirm view cannot
    // send the notice twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.socrepub_name, "field 'socrepub_name'");
    target.socrepub_name = finder.castView(view, R.id.socrepub_name, "field 'socrepub_name'");
    view = finder.findRequiredView(source, R.id.socrepub_right, "field 'socrepub_right' and method 'onClick'");
    target.socrepub_right = finder.castView(view, R.id.socrepub_right, "field 'socrepub_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The edit box and the two counter labels get fields only; no click handling is bound to them.
    view = finder.findRequiredView(source, R.id.socrepub_edt_sign, "field 'edtSign'");
    target.edtSign = finder.castView(view, R.id.socrepub_edt_sign, "field 'edtSign'");
    view = finder.findRequiredView(source, R.id.socrepub_tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.socrepub_tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.socrepub_tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.socrepub_tv_limit, "field 'tvLimit'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the views keep their listeners.
    target.socrepub_back = null;
    target.socrepub_name = null;
    target.socrepub_right = null;
    target.edtSign = null;
    target.tvNumber = null;
    target.tvLimit = null;
  }
}
