/*
 * Binds the task screen's views into the fields of a SociatyTaskActivity and attaches its click
 * handlers. bind looks up each id in source, casts the view to the field's type and stores it on
 * target. For six of the views it also sets a listener that forwards clicks to the target's single
 * onClick method. unbind later clears every one of those field references.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.lib_base.base_widght.BounderImageView;
import com.pelvano.fans.R;

/**
 * The type parameter accepts SociatyTaskActivity or a subclass, and the assignments below write
 * straight into that activity's package-private view fields.
 */
public class SociatyTaskActivity$$ViewBinder<T extends com.pelvano.fans.ui.star.SociatyTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each setOnClickListener call must come right
    // after its own findRequiredView, before view is reassigned to the next id.
    View view;
    // findRequiredView fails with an error, naming the quoted field and method, when the id is not
    // present in source. The back, water, weeding, manuring, reward and more views are the ones
    // that also get a click listener.
    view = finder.findRequiredView(source, R.id.rong_singlechat_back, "field 'rong_singlechat_back' and method 'onClick'");
    target.rong_singlechat_back = finder.castView(view, R.id.rong_singlechat_back, "field 'rong_singlechat_back'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, then hands the view to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
    view = finder.findRequiredView(source, R.id.sociaty_task_name, "field 'sociaty_task_name'");
    target.sociaty_task_name = finder.castView(view, R.id.sociaty_task_name, "field 'sociaty_task_name'");
    view = finder.findRequiredView(source, R.id.sociaty_task_tvname, "field 'sociaty_task_tvname'");
    target.sociaty_task_tvname = finder.castView(view, R.id.sociaty_task_tvname, "field 'sociaty_task_tvname'");
    view = finder.findRequiredView(source, R.id.sociaty_task_water, "field 'sociaty_task_water' and method 'onClick'");
    target.sociaty_task_water = finder.castView(view, R.id.sociaty_task_water, "field 'sociaty_task_water'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_task_weeding, "field 'sociaty_task_weeding' and method 'onClick'");
    target.sociaty_task_weeding = finder.castView(view, R.id.sociaty_task_weeding, "field 'sociaty_task_weeding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_task_manuring, "field 'sociaty_task_manuring' and method 'onClick'");
    target.sociaty_task_manuring = finder.castView(view, R.id.sociaty_task_manuring, "field 'sociaty_task_manuring'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_task_reward, "field 'sociaty_task_reward' and method 'onClick'");
    target.sociaty_task_reward = finder.castView(view, R.id.sociaty_task_reward, "field 'sociaty_task_reward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_task_record, "field 'sociaty_task_record'");
    target.sociaty_task_record = finder.castView(view, R.id.sociaty_task_record, "field 'sociaty_task_record'");
    view = finder.findRequiredView(source, R.id.sociaty_task_curtext, "field 'sociaty_task_curtext'");
    target.sociaty_task_curtext = finder.castView(view, R.id.sociaty_task_curtext, "field 'sociaty_task_curtext'");
    view = finder.findRequiredView(source, R.id.sociaty_task_more, "field 'sociaty_task_more' and method 'onClick'");
    target.sociaty_task_more = finder.castView(view, R.id.sociaty_task_more, "field 'sociaty_task_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_task_seekbartips, "field 'sociaty_task_seekbartips'");
    target.sociaty_task_seekbartips = finder.castView(view, R.id.sociaty_task_seekbartips, "field 'sociaty_task_seekbartips'");
    // The id and the field name differ here: the seek bar id is stored in the field called
    // seekBar.
    view = finder.findRequiredView(source, R.id.sociaty_task_seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.sociaty_task_seekbar, "field 'seekBar'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, so the activity stops holding the views. The click
    // listeners set in bind remain attached to the views themselves.
    target.rong_singlechat_back = null;
    target.rong_singlechat_name = null;
    target.sociaty_task_name = null;
    target.sociaty_task_tvname = null;
    target.sociaty_task_water = null;
    target.sociaty_task_weeding = null;
    target.sociaty_task_manuring = null;
    target.sociaty_task_reward = null;
    target.sociaty_task_record = null;
    target.sociaty_task_curtext = null;
    target.sociaty_task_more = null;
    target.sociaty_task_seekbartips = null;
    target.seekBar = null;
  }
}
