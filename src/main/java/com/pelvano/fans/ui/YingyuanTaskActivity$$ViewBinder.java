/*
 * Wires the views of the Weibo support-task screen into YingyuanTaskActivity and clears them
 * again. bind looks up each view by its R.id in source, casts it to the type of the matching
 * activity field and stores it. Five of those views, the title's left icon and the four support
 * buttons, also get a click listener that forwards to the activity's single onViewClicked handler.
 * unbind nulls the same nine fields so the activity keeps no view references afterwards.
 */
package com.pelvano.fans.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

/**
 * Generic over T so it can bind YingyuanTaskActivity or a subclass; it reads and writes the
 * target's package-private fields directly.
 */
public class YingyuanTaskActivity$$ViewBinder<T extends YingyuanTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted description, if source has no view with this id,
    // so every id used here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onViewClicked'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, which
    // helps keep a quick double tap from reporting a task twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.view_root_title, "field 'viewRootTitle'");
    target.viewRootTitle = finder.castView(view, R.id.view_root_title, "field 'viewRootTitle'");
    view = finder.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    // lineTop is declared as a plain View, so no cast is needed.
    target.lineTop = view;
    view = finder.findRequiredView(source, R.id.tv_support1, "field 'tvSupport1' and method 'onViewClicked'");
    target.tvSupport1 = finder.castView(view, R.id.tv_support1, "field 'tvSupport1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_support2, "field 'tvSupport2' and method 'onViewClicked'");
    target.tvSupport2 = finder.castView(view, R.id.tv_support2, "field 'tvSupport2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_support3, "field 'tvSupport3' and method 'onViewClicked'");
    target.tvSupport3 = finder.castView(view, R.id.tv_support3, "field 'tvSupport3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_support4, "field 'tvSupport4' and method 'onViewClicked'");
    target.tvSupport4 = finder.castView(view, R.id.tv_support4, "field 'tvSupport4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is reset here, so a field added to bind needs a matching null
    // assignment.
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.viewRootTitle = null;
    target.lineTop = null;
    target.tvSupport1 = null;
    target.tvSupport2 = null;
    target.tvSupport3 = null;
    target.tvSupport4 = null;
  }
}
