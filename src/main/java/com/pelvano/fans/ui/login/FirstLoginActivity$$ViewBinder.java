/*
 * Wires FirstLoginActivity's twelve annotated view fields to their views by resource id, and sends
 * clicks on six of those views to the activity's single onClick method. bind must run after the
 * activity's layout is set, because every lookup is required. unbind then clears the same twelve
 * fields.
 */
package com.pelvano.fans.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class FirstLoginActivity$$ViewBinder<T extends com.pelvano.fans.ui.login.FirstLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an error that names the
   * field from the description string. Fields bound before that failure stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the field's declared type, so a view of another type
    // under this id fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mTitleLeftIV' and method 'onClick'");
    target.mTitleLeftIV = finder.castView(view, R.id.layout_title_left, "field 'mTitleLeftIV'");
    // The debouncing listener drops further taps until the main thread has run another pass, so a
    // quick double tap calls onClick once. The tapped view is passed on so that onClick can branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    // The avatar image and the set-picture icon each get a listener, and onClick handles both ids
    // in one shared branch.
    view = finder.findRequiredView(source, R.id.first_login_user_pic_iv, "field 'mUserPicIv' and method 'onClick'");
    target.mUserPicIv = finder.castView(view, R.id.first_login_user_pic_iv, "field 'mUserPicIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.first_login_set_pic_iv, "field 'mSetPicIv' and method 'onClick'");
    target.mSetPicIv = finder.castView(view, R.id.first_login_set_pic_iv, "field 'mSetPicIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    // The nickname field and both checkboxes get no listener here; the activity attaches its own
    // in initEvent.
    view = finder.findRequiredView(source, R.id.first_login_nickname_et, "field 'mNicknameET'");
    target.mNicknameET = finder.castView(view, R.id.first_login_nickname_et, "field 'mNicknameET'");
    view = finder.findRequiredView(source, R.id.first_login_man_cb, "field 'mManCB'");
    target.mManCB = finder.castView(view, R.id.first_login_man_cb, "field 'mManCB'");
    view = finder.findRequiredView(source, R.id.first_login_woman_cb, "field 'mWomanCB'");
    target.mWomanCB = finder.castView(view, R.id.first_login_woman_cb, "field 'mWomanCB'");
    view = finder.findRequiredView(source, R.id.first_login_birthday_tv, "field 'mBirthdayTV' and method 'onClick'");
    target.mBirthdayTV = finder.castView(view, R.id.first_login_birthday_tv, "field 'mBirthdayTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.first_login_submit_tv, "field 'mSubmitTV' and method 'onClick'");
    target.mSubmitTV = finder.castView(view, R.id.first_login_submit_tv, "field 'mSubmitTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
    // The root scroll view gets a click listener too, though onClick has no case for its id.
    view = finder.findRequiredView(source, R.id.activity_first_login, "field 'activityFirstLogin' and method 'onClick'");
    target.activityFirstLogin = finder.castView(view, R.id.activity_first_login, "field 'activityFirstLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0
        );
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTitleTV = null;
    target.mTitleLeftIV = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.mUserPicIv = null;
    target.mSetPicIv = null;
    target.mNicknameET = null;
    target.mManCB = null;
    target.mWomanCB = null;
    target.mBirthdayTV = null;
    target.mSubmitTV = null;
    target.activityFirstLogin = null;
  }
}
