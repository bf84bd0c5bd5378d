/*
 * Binds the views of SociatySetActivity. bind looks up each listed id in source, casts it, and
 * stores it in the matching field of target. For six of those views, clicks go through a
 * debouncing listener to target.onClick. unbind clears the same ten fields, so the activity stops
 * holding them. After unbind, code that null-checks these fields skips its work.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SociatySetActivity$$ViewBinder<T extends SociatySetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from source. No field is left unset
   * without an error, so the activity can use every bound field without null checks while bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing-view error points at
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.rong_singlechat_back, "field 'rong_singlechat_back' and method 'onClick'");
    target.rong_singlechat_back = finder.castView(view, R.id.rong_singlechat_back, "field 'rong_singlechat_back'");
    // DebouncingOnClickListener suppresses rapid repeat clicks across all debounced views. A
    // double tap on back or logout therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    view = finder.findRequiredView(source, R.id.sociaty_set_newpublic, "field 'sociaty_set_newpublic' and method 'onClick'");
    target.sociaty_set_newpublic = finder.castView(view, R.id.sociaty_set_newpublic, "field 'sociaty_set_newpublic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_set_head, "field 'sociaty_set_head' and method 'onClick'");
    target.sociaty_set_head = finder.castView(view, R.id.sociaty_set_head, "field 'sociaty_set_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_set_editname, "field 'sociaty_set_editname' and method 'onClick'");
    target.sociaty_set_editname = finder.castView(view, R.id.sociaty_set_editname, "field 'sociaty_set_editname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_set_opencheck, "field 'sociaty_set_opencheck' and method 'onClick'");
    target.sociaty_set_opencheck = finder.castView(view, R.id.sociaty_set_opencheck, "field 'sociaty_set_opencheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // headbg, name and content are bound for display only, and no click listener is attached to
    // them.
    view = finder.findRequiredView(source, R.id.sociaty_set_headbg, "field 'sociaty_set_headbg'");
    target.sociaty_set_headbg = finder.castView(view, R.id.sociaty_set_headbg, "field 'sociaty_set_headbg'");
    view = finder.findRequiredView(source, R.id.sociaty_set_name, "field 'sociaty_set_name'");
    target.sociaty_set_name = finder.castView(view, R.id.sociaty_set_name, "field 'sociaty_set_name'");
    view = finder.findRequiredView(source, R.id.sociaty_set_content, "field 'sociaty_set_content'");
    target.sociaty_set_content = finder.castView(view, R.id.sociaty_set_content, "field 'sociaty_set_content'");
    view = finder.findRequiredView(source, R.id.sociaty_set_logout, "field 'sociaty_set_logout' and method 'onClick'");
    target.sociaty_set_logout = finder.castView(view, R.id.sociaty_set_logout, "field 'sociaty_set_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared, and the listeners stay on the views. Afterwards imageSoso and the
   * blur callback in imageSosoBig see null for sociaty_set_head or sociaty_set_headbg and return
   * without touching a view.
   */
  @Override public void unbind(T target) {
    target.rong_singlechat_back = null;
    target.rong_singlechat_name = null;
    target.sociaty_set_newpublic = null;
    target.sociaty_set_head = null;
    target.sociaty_set_editname = null;
    target.sociaty_set_opencheck = null;
    target.sociaty_set_headbg = null;
    target.sociaty_set_name = null;
    target.sociaty_set_content = null;
    target.sociaty_set_logout = null;
  }
}
