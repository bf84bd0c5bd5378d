/*
 * Binds the password-edit screen's views into EditPasswordActivity's fields through the finder,
 * casting each to its declared type. The right title slot is cast to TextView here, unlike the
 * other screens' ImageView, because it shows the text of the next-step button. Three views get
 * debouncing listeners, all forwarding to target.onClick, which switches on the view id. unbind
 * clears the five fields.
 */
package com.pelvano.fans.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class EditPasswordActivity$$ViewBinder<T extends com.pelvano.fans.ui.mine.EditPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, and the string names the field in that
    // failure.
    view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (TextView) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    // This cast must match the TextView type of the activity's field, or castView fails.
    target.layoutTitleRight = (TextView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    // The password field gets no listener; its text is read only when the next-step button is
    // pressed.
    target.edtPassword = (EditText) finder.castView(view, R.id.edt_password, "field 'edtPassword'");
    view = (View) finder.findRequiredView(source, R.id.tv_use_username, "field 'tvUseUsername' and method 'onClick'");
    target.tvUseUsername = (TextView) finder.castView(view, R.id.tv_use_username, "field 'tvUseUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.edtPassword = null;
    target.tvUseUsername = null;
  }
}
