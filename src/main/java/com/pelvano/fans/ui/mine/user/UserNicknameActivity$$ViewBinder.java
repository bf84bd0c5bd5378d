/*
 * Binds the nickname screen's views into the target activity's fields and sends clicks on the back
 * button, the save button and the delete icon to its onClick. bind() looks each id up in the
 * source with findRequiredView, which fails if the view is absent. It then casts the view to the
 * field's type and, for the three clickable views, attaches a DebouncingOnClickListener. unbind()
 * nulls every field so the activity stops holding the views.
 */
package com.pelvano.fans.ui.mine.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class UserNicknameActivity$$ViewBinder<T extends UserNicknameActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    // The description names both the field and the method, so an error for a missing view reports
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // The debouncing listener drops repeated clicks that arrive before the first one is handled,
    // so a double tap cannot save twice.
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
    view = finder.findRequiredView(source, R.id.edt_sign, "field 'edtSign'");
    target.edtSign = finder.castView(view, R.id.edt_sign, "field 'edtSign'");
    view = finder.findRequiredView(source, R.id.imv_del, "field 'imvDel' and method 'onClick'");
    target.imvDel = finder.castView(view, R.id.imv_del, "field 'imvDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the five fields that bind assigned. Any field added to bind must also be nulled
   * here.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.edtSign = null;
    target.imvDel = null;
  }
}
