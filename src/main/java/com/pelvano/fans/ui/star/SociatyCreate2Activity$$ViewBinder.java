/*
 * Wires the SociatyCreate2Activity layout to the activity's fields for ButterKnife. bind looks up
 * each required view in source by id and casts it into the matching target field. For the eleven
 * clickable views it also installs a debouncing listener that forwards the click to
 * target.onClicke, which tells the views apart by id. unbind clears the same twenty fields, so the
 * target stops referencing the views. bind must run before any code that touches those fields.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;
import com.pelvano.fans.widget.WheelViewCircle;

/**
 * T is bounded to the activity so the binder can write its package-visible fields and call
 * onClicke directly. ButterKnife finds this class through the $$ViewBinder suffix on the target's
 * class name.
 */
public class SociatyCreate2Activity$$ViewBinder<T extends com.pelvano.fans.ui.star.SociatyCreate2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. findRequiredView throws when an id is absent
   * from source, so every id below must exist in the inflated layout. The description string is
   * used only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = finder.findRequiredView(source, R.id.sociaty_create2_next, "field 'sociaty_create2_next' and method 'onClicke'");
    // castView casts to the field's declared type, Button here. A layout element of another type
    // makes the cast fail at bind time rather than at first use.
    target.sociaty_create2_next = finder.castView(view, R.id.sociaty_create2_next, "field 'sociaty_create2_next'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run the re-enable it posts. A double tap on Next therefore reaches onClicke once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // Every clickable view funnels into the same onClicke, which switches on view.getId(), so
        // p0 must be passed through unchanged.
        target.onClicke(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rong_singlechat_back, "field 'rong_singlechat_back' and method 'onClicke'");
    target.rong_singlechat_back = finder.castView(view, R.id.rong_singlechat_back, "field 'rong_singlechat_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClicke(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name' and method 'onClicke'");
    target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClicke(p0);
      }
    });
    // The plain text inputs get a field only. Their focus listeners are attached by the activity
    // in initEvent, not here.
    view = finder.findRequiredView(source, R.id.sociaty_create2_name, "field 'sociaty_create2_name'");
    target.sociaty_create2_name = finder.castView(view, R.id.sociaty_create2_name, "field 'sociaty_create2_name'");
    view = finder.findRequiredView(source, R.id.sociaty_create2_age, "field 'sociaty_create2_age' and method 'onClicke'");
    target.sociaty_create2_age = finder.castView(view, R.id.sociaty_create2_age, "field 'sociaty_create2_age'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClicke(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_create2_sex, "field 'sociaty_create2_sex' and method 'onClicke'");
    target.sociaty_create2_sex = finder.castView(view, R.id.sociaty_create2_sex, "field 'sociaty_create2_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClicke(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_create2_webname, "field 'sociaty_create2_webname'");
    target.sociaty_create2_webname = finder.castView(view, R.id.sociaty_create2_webname, "field 'sociaty_create2_webname'");
    view = finder.findRequiredView(source, R.id.sociaty_create2_phone, "field 'sociaty_create2_phone'");
    target.sociaty_create2_phone = finder.castView(view, R.id.sociaty_create2_phone, "field 'sociaty_create2_phone'");
    view = finder.findRequiredView(source, R.id.sociaty_create2_vercode, "field 'sociaty_create2_vercode'");
    target.sociaty_create2_vercode = finder.castView(view, R.id.sociaty_create2_vercode, "field 'sociaty_create2_vercode'");
    view = finder.findRequiredView(source, R.id.sociaty_create2_city, "field 'sociaty_create2_city' and method 'onClicke'");
    target.sociaty_create2_city = finder.castView(view, R.id.sociaty_create2_city, "field 'sociaty_create2_city'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClicke(p0);
      }
    });
    // The overlay, the two wheels and the two panels are bound without click handlers; the
    // activity toggles their visibility itself.
    view = finder.findRequiredView(source, R.id.sociaty_create2_surecancel, "field 'sociaty_create2_surecancel'");
    target.sociaty_create2_surecancel = finder.castView(view, R.id.sociaty_create2_surecancel, "field 'sociaty_create2_surecancel'");
    view = finder.findRequiredView(source, R.id.wheelview_sociaty_age, "field 'wheelview_sociaty_age'");
    target.wheelview_sociaty_age = finder.castView(view, R.id.wheelview_sociaty_age, "field 'wheelview_sociaty_age'");
    view = finder.findRequiredView(source, R.id.wheelview_sociaty_sex, "field 'wheelview_sociaty_sex'");
    target.wheelview_sociaty_sex = finder.castView(view, R.id.wheelview_sociaty_sex, "field 'wheelview_sociaty_sex'");
    view = finder.findRequiredView(source, R.id.sociaty_create2_agechoise, "field 'sociaty_create2_agechoise'");
    target.sociaty_create2_agechoise = finder.castView(view, R.id.sociaty_create2_agechoise, "field 'sociaty_create2_agechoise'");
    // The layout id sociaty_create2_sexchoise is bound to the field sociaty_create2_sexcoise. The
    // two spellings differ, so renaming either side means changing both this line and the @Bind in
    // the activity.
    view = finder.findRequiredView(source, R.id.sociaty_create2_sexchoise, "field 'sociaty_create2_sexcoise'");
    target.sociaty_create2_sexcoise = finder.castView(view, R.id.sociaty_create2_sexchoise, "field 'sociaty_create2_sexcoise'");
    view = finder.findRequiredView(source, R.id.sociaty_create2_getcode, "field 'sociaty_create2_getcode' and method 'onClicke'");
    target.sociaty_create2_getcode = finder.castView(view, R.id.sociaty_create2_getcode, "field 'sociaty_create2_getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClicke(p0);
      }
    });
    // From here on the ids no longer match the field names (tv_age_cancel goes into tvCancelAge,
    // and so on), which is why the description strings carry the field name.
    view = finder.findRequiredView(source, R.id.tv_age_cancel, "field 'tvCancelAge' and method 'onClicke'");
    target.tvCancelAge = finder.castView(view, R.id.tv_age_cancel, "field 'tvCancelAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClicke(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_age_ok, "field 'tvOkAge' and method 'onClicke'");
    target.tvOkAge = finder.castView(view, R.id.tv_age_ok, "field 'tvOkAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClicke(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex_cancel, "field 'tvCancelSex' and method 'onClicke'");
    target.tvCancelSex = finder.castView(view, R.id.tv_sex_cancel, "field 'tvCancelSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClicke(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex_ok, "field 'tvOkSex' and method 'onClicke'");
    target.tvOkSex = finder.castView(view, R.id.tv_sex_ok, "field 'tvOkSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClicke(p0);
      }
    });
  }

  /**
   * Sets the same twenty fields that bind assigned back to null. The click listeners remain on the
   * views themselves, and touching any field afterwards yields a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.sociaty_create2_next = null;
    target.rong_singlechat_back = null;
    target.rong_singlechat_name = null;
    target.sociaty_create2_name = null;
    target.sociaty_create2_age = null;
    target.sociaty_create2_sex = null;
    target.sociaty_create2_webname = null;
    target.sociaty_create2_phone = null;
    target.sociaty_create2_vercode = null;
    target.sociaty_create2_city = null;
    target.sociaty_create2_surecancel = null;
    target.wheelview_sociaty_age = null;
    target.wheelview_sociaty_sex = null;
    target.sociaty_create2_agechoise = null;
    target.sociaty_create2_sexcoise = null;
    target.sociaty_create2_getcode = null;
    target.tvCancelAge = null;
    target.tvOkAge = null;
    target.tvCancelSex = null;
    target.tvOkSex = null;
  }
}
