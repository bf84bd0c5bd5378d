/*
 * Wires the name-editing screen's views into the activity. bind looks up each required view by id
 * and casts it into the matching field of the target, and it attaches click forwarding to the back
 * and confirm buttons. unbind clears all four fields.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SociatyUpdateNameActivity$$ViewBinder<T extends com.pelvano.fans.ui.star.SociatyUpdateNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a renamed id shows up here rather than as a later null field.
    view = finder.findRequiredView(source, R.id.sociaty_updatename_edit, "field 'sociaty_updatename_edit'");
    target.sociaty_updatename_edit = finder.castView(view, R.id.sociaty_updatename_edit, "field 'sociaty_updatename_edit'");
    view = finder.findRequiredView(source, R.id.sociaty_updatename_tips, "field 'sociaty_updatename_tips'");
    target.sociaty_updatename_tips = finder.castView(view, R.id.sociaty_updatename_tips, "field 'sociaty_updatename_tips'");
    view = finder.findRequiredView(source, R.id.sociaty_updatename_back, "field 'sociaty_updatename_back' and method 'onClick'");
    target.sociaty_updatename_back = finder.castView(view, R.id.sociaty_updatename_back, "field 'sociaty_updatename_back'");
    // Both buttons forward to the activity's single onClick, which tells them apart by view id;
    // the debouncing base class drops a rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_updatename_sure, "field 'sociaty_updatename_sure' and method 'onClick'");
    target.sociaty_updatename_sure = finder.castView(view, R.id.sociaty_updatename_sure, "field 'sociaty_updatename_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.sociaty_updatename_edit = null;
    target.sociaty_updatename_tips = null;
    target.sociaty_updatename_back = null;
    target.sociaty_updatename_sure = null;
  }
}
