/*
 * Binds StarReleaseTopicActivity's views by id onto its fields, then gives three of those views
 * click listeners that route to target.onClick. unbind clears those same fields again.
 */
package com.pelvano.fans.ui.star;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class StarReleaseTopicActivity$$ViewBinder<T extends com.pelvano.fans.ui.star.StarReleaseTopicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when source lacks the id, and castView assigns the view to the field's
   * declared type. The layout must therefore hold all nine ids with compatible view types, or bind
   * fails. The quoted strings only describe the field in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mTitleLeftIV' and method 'onClick'");
    target.mTitleLeftIV = finder.castView(view, R.id.layout_title_left, "field 'mTitleLeftIV'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled. A
    // quick double tap on the back arrow, the release text or the picture picker therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'mTitleRightTV' and method 'onClick'");
    target.mTitleRightTV = finder.castView(view, R.id.layout_title_right, "field 'mTitleRightTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = finder.findRequiredView(source, R.id.release_topic_title, "field 'mTopicTitleET'");
    target.mTopicTitleET = finder.castView(view, R.id.release_topic_title, "field 'mTopicTitleET'");
    view = finder.findRequiredView(source, R.id.release_topic_warn, "field 'mTopicWarnTV'");
    target.mTopicWarnTV = finder.castView(view, R.id.release_topic_warn, "field 'mTopicWarnTV'");
    view = finder.findRequiredView(source, R.id.release_topic_content, "field 'mTopicContentET'");
    target.mTopicContentET = finder.castView(view, R.id.release_topic_content, "field 'mTopicContentET'");
    view = finder.findRequiredView(source, R.id.release_select_pic, "field 'mSelectPicIV' and method 'onClick'");
    target.mSelectPicIV = finder.castView(view, R.id.release_select_pic, "field 'mSelectPicIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_topic_gd, "field 'mTopicPicGD'");
    target.mTopicPicGD = finder.castView(view, R.id.release_topic_gd, "field 'mTopicPicGD'");
  }

  /**
   * Nulls the same nine fields that bind set, so the activity stops holding the views. The click
   * listeners that bind put on the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.mTitleTV = null;
    target.mTitleLeftIV = null;
    target.mTitleRightTV = null;
    target.viewRootTitle = null;
    target.mTopicTitleET = null;
    target.mTopicWarnTV = null;
    target.mTopicContentET = null;
    target.mSelectPicIV = null;
    target.mTopicPicGD = null;
  }
}
