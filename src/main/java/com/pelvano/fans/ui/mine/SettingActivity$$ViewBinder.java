/*
 * Connects SettingActivity's fields to the views in its inflated layout and routes clicks to its
 * single onClick handler. bind looks up each view by id through the given Finder and casts it into
 * the target field. For clickable views it also attaches a listener that forwards to
 * target.onClick. unbind clears the same eleven fields. bind needs the layout already set, since
 * every lookup is required.
 */
package com.pelvano.fans.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SettingActivity$$ViewBinder<T extends com.pelvano.fans.ui.mine.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup's quoted text names the field or method in the error raised when a required view
   * is missing, so bind fails outright instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding. All eight
    // listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_idea, "field 'tvIdea' and method 'onClick'");
    target.tvIdea = finder.castView(view, R.id.tv_idea, "field 'tvIdea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onClick'");
    target.tvLoginOut = finder.castView(view, R.id.tv_login_out, "field 'tvLoginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvbind gets both a field and a click listener, but SettingActivity only makes it visible
    // when its intent carries intent_bind_line as true.
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvbind' and method 'onClick'");
    target.tvbind = finder.castView(view, R.id.tv_bind, "field 'tvbind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvbindLine is a plain View field, so the found view is stored without a cast. It gets no
    // listener.
    view = finder.findRequiredView(source, R.id.tv_bind_line, "field 'tvbindLine'");
    target.tvbindLine = view;
  }

  /**
   * Nulls every field set in bind so the target stops holding views after unbinding. A field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.tvClear = null;
    target.tvHelp = null;
    target.tvIdea = null;
    target.tvShare = null;
    target.tvAbout = null;
    target.tvLoginOut = null;
    target.tvbind = null;
    target.tvbindLine = null;
  }
}
