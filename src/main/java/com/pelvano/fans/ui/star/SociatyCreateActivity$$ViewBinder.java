/*
 * Binds the avatar image, next button, name input, star name label, back view and title of the
 * creation screen to the activity's fields by resource id. It attaches click listeners that
 * forward to the activity's one onClick method. The binder fills the fields in bind and clears the
 * same six fields in unbind.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SociatyCreateActivity$$ViewBinder<T extends com.pelvano.fans.ui.star.SociatyCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so if a required view is missing
    // from the layout, the error says which binding failed.
    view = finder.findRequiredView(source, R.id.sociaty_create_head, "field 'sociaty_create_head' and method 'onClick'");
    target.sociaty_create_head = finder.castView(view, R.id.sociaty_create_head, "field 'sociaty_create_head'");
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the previous
    // click has been handled, so a double tap on the avatar does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All three clickable views send their clicks to the same target.onClick, which tells them
        // apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_create_next, "field 'sociaty_create_next' and method 'onClick'");
    target.sociaty_create_next = finder.castView(view, R.id.sociaty_create_next, "field 'sociaty_create_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The name input and star name label are only assigned to fields, with no listener.
    view = finder.findRequiredView(source, R.id.sociaty_create_socname, "field 'sociaty_create_socname'");
    target.sociaty_create_socname = finder.castView(view, R.id.sociaty_create_socname, "field 'sociaty_create_socname'");
    view = finder.findRequiredView(source, R.id.sociaty_create_starname, "field 'sociaty_create_starname'");
    target.sociaty_create_starname = finder.castView(view, R.id.sociaty_create_starname, "field 'sociaty_create_starname'");
    view = finder.findRequiredView(source, R.id.rong_singlechat_back, "field 'rong_singlechat_back' and method 'onClick'");
    target.rong_singlechat_back = finder.castView(view, R.id.rong_singlechat_back, "field 'rong_singlechat_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views
    // themselves.
    target.sociaty_create_head = null;
    target.sociaty_create_next = null;
    target.sociaty_create_socname = null;
    target.sociaty_create_starname = null;
    target.rong_singlechat_back = null;
    target.rong_singlechat_name = null;
  }
}
