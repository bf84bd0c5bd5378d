/*
 * Binds GroupTaskActivity's five title and entry views by id, and forwards clicks on the left
 * title image and both entry texts to onViewClicked, which tells them apart by view id. The right
 * title image is bound without a listener. unbind nulls the same five fields.
 */
package com.pelvano.fans.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class GroupTaskActivity$$ViewBinder<T extends GroupTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails here, and the quoted
    // text names the field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // Debouncing collapses rapid repeated taps into one onViewClicked call; the same listener
    // pattern is attached to each clickable view.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
              View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_in_nongzuowu, "field 'tvInNongzuowu' and method 'onViewClicked'");
    target.tvInNongzuowu = finder.castView(view, R.id.tv_in_nongzuowu, "field 'tvInNongzuowu'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
              View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_in_weibo, "field 'tvInWeibo' and method 'onViewClicked'");
    target.tvInWeibo = finder.castView(view, R.id.tv_in_weibo, "field 'tvInWeibo'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
              View p0
          ) {
            target.onViewClicked(p0);
          }
        });
  }

  /**
   * Nulling the fields keeps the activity from holding on to views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.tvInNongzuowu = null;
    target.tvInWeibo = null;
  }
}
