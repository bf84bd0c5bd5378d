/*
 * Connects the views of a MainOrganizationFragment's layout to its fields and to its click
 * handler. bind looks up each required view by id in source, casts it to the field's type and
 * stores it on the target. For the message icon, the three follow-star images, sociaty_main_all
 * and star_home_do_topic_tv, it also installs a DebouncingOnClickListener that forwards the click
 * to target.onClick. unbind sets the same fifteen fields back to null. bind has to run before the
 * fragment reads any of these fields, because they stay null until then.
 */
package com.pelvano.fans.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_widght.BounderImageView;
import com.pelvano.fans.R;
import com.pelvano.fans.widget.MyListView;

/**
 * The type parameter lets one binder fill the fields of MainOrganizationFragment or of any
 * subclass of it.
 */
public class MainOrganizationFragment$$ViewBinder<T extends com.pelvano.fans.fragment.MainOrganizationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView call replaces it before that
    // id's cast and listener.
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so every id here
    // must exist in it; the quoted text only names the field and method in that error.
    view = finder.findRequiredView(source, R.id.official_detail_pulltorefresh_sc, "field 'mPullToRefreshSC'");
    target.mPullToRefreshSC = finder.castView(view, R.id.official_detail_pulltorefresh_sc, "field 'mPullToRefreshSC'");
    view = finder.findRequiredView(source, R.id.star_home_message, "field 'rightIV' and method 'onClick'");
    target.rightIV = finder.castView(view, R.id.star_home_message, "field 'rightIV'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // quick double tap reaches onClick once. All six listeners call the same onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star_home_iv1, "field 'mFollowStar1' and method 'onClick'");
    target.mFollowStar1 = finder.castView(view, R.id.star_home_iv1, "field 'mFollowStar1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star_home_iv2, "field 'mFollowStar2' and method 'onClick'");
    target.mFollowStar2 = finder.castView(view, R.id.star_home_iv2, "field 'mFollowStar2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star_home_iv3, "field 'mFollowStar3' and method 'onClick'");
    target.mFollowStar3 = finder.castView(view, R.id.star_home_iv3, "field 'mFollowStar3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star_home_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.star_home_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.star_home_fans_num_tv, "field 'mNumTV'");
    target.mNumTV = finder.castView(view, R.id.star_home_fans_num_tv, "field 'mNumTV'");
    view = finder.findRequiredView(source, R.id.star_home_name_tv, "field 'mNameTV'");
    target.mNameTV = finder.castView(view, R.id.star_home_name_tv, "field 'mNameTV'");
    view = finder.findRequiredView(source, R.id.comments_container, "field 'mCommentsContainer'");
    target.mCommentsContainer = finder.castView(view, R.id.comments_container, "field 'mCommentsContainer'");
    view = finder.findRequiredView(source, R.id.star_home_daohanglan, "field 'mDohanglanLayout'");
    target.mDohanglanLayout = finder.castView(view, R.id.star_home_daohanglan, "field 'mDohanglanLayout'");
    view = finder.findRequiredView(source, R.id.messgae_suspense_frame, "field 'mSuspenseFrameLayout'");
    target.mSuspenseFrameLayout = finder.castView(view, R.id.messgae_suspense_frame, "field 'mSuspenseFrameLayout'");
    view = finder.findRequiredView(source, R.id.star_home_null_tiezi, "field 'mNullIV'");
    target.mNullIV = finder.castView(view, R.id.star_home_null_tiezi, "field 'mNullIV'");
    view = finder.findRequiredView(source, R.id.sociaty_main_all, "field 'sociaty_main_all' and method 'onClick'");
    target.sociaty_main_all = finder.castView(view, R.id.sociaty_main_all, "field 'sociaty_main_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_main_nosoc, "field 'sociaty_main_nosoc'");
    target.sociaty_main_nosoc = finder.castView(view, R.id.sociaty_main_nosoc, "field 'sociaty_main_nosoc'");
    view = finder.findRequiredView(source, R.id.sociaty_main_listview, "field 'mSociatyListView'");
    target.mSociatyListView = finder.castView(view, R.id.sociaty_main_listview, "field 'mSociatyListView'");
    // This view is looked up only to attach the click listener; the target has no field for it.
    view = finder.findRequiredView(source, R.id.star_home_do_topic_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind are not removed.
    target.mPullToRefreshSC = null;
    target.rightIV = null;
    target.mFollowStar1 = null;
    target.mFollowStar2 = null;
    target.mFollowStar3 = null;
    target.mAvatar = null;
    target.mNumTV = null;
    target.mNameTV = null;
    target.mCommentsContainer = null;
    target.mDohanglanLayout = null;
    target.mSuspenseFrameLayout = null;
    target.mNullIV = null;
    target.sociaty_main_all = null;
    target.sociaty_main_nosoc = null;
    target.mSociatyListView = null;
  }
}
