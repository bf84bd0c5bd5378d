/*
 * Binds the seven action views of the member-management sheet from a layout source onto the
 * target's TextView fields. Each view gets a click listener that forwards to the target's single
 * onClick, which tells them apart by view id. unbind clears all seven fields, so the target must
 * not read them after it runs.
 */
package com.pelvano.fans.ui.star;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SociatyUpdateLevelActivity$$ViewBinder<T extends SociatyUpdateLevelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so findRequiredView fails if an id is absent from the source; the
   * description string names the field and method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sociaty_updatelevel_addfriend, "field 'sociaty_updatelevel_addfriend' and method 'onClick'");
    target.sociaty_updatelevel_addfriend = finder.castView(view, R.id.sociaty_updatelevel_addfriend, "field 'sociaty_updatelevel_addfriend'");
    // Debouncing suppresses a second click that arrives while one is being handled, which matters
    // because each click in the target closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_updatelevel_tomanager, "field 'sociaty_updatelevel_tomanager' and method 'onClick'");
    target.sociaty_updatelevel_tomanager = finder.castView(view, R.id.sociaty_updatelevel_tomanager, "field 'sociaty_updatelevel_tomanager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_updatelevel_getout, "field 'sociaty_updatelevel_getout' and method 'onClick'");
    target.sociaty_updatelevel_getout = finder.castView(view, R.id.sociaty_updatelevel_getout, "field 'sociaty_updatelevel_getout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The zone view opens another screen rather than sending a request, but it is bound the same
    // way as the action views.
    view = finder.findRequiredView(source, R.id.sociaty_updatelevel_tozone, "field 'sociaty_updatelevel_tozone' and method 'onClick'");
    target.sociaty_updatelevel_tozone = finder.castView(view, R.id.sociaty_updatelevel_tozone, "field 'sociaty_updatelevel_tozone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel view is wired like the others even though onClick does nothing for it beyond
    // closing the screen.
    view = finder.findRequiredView(source, R.id.sociaty_updatelevel_cancel, "field 'sociaty_updatelevel_cancel' and method 'onClick'");
    target.sociaty_updatelevel_cancel = finder.castView(view, R.id.sociaty_updatelevel_cancel, "field 'sociaty_updatelevel_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_updatelevel_tomaster, "field 'sociaty_updatelevel_tomaster' and method 'onClick'");
    target.sociaty_updatelevel_tomaster = finder.castView(view, R.id.sociaty_updatelevel_tomaster, "field 'sociaty_updatelevel_tomaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sociaty_updatelevel_cancelmanager, "field 'sociaty_updatelevel_cancelmanager' and method 'onClick'");
    target.sociaty_updatelevel_cancelmanager = finder.castView(view, R.id.sociaty_updatelevel_cancelmanager, "field 'sociaty_updatelevel_cancelmanager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.sociaty_updatelevel_addfriend = null;
    target.sociaty_updatelevel_tomanager = null;
    target.sociaty_updatelevel_getout = null;
    target.sociaty_updatelevel_tozone = null;
    target.sociaty_updatelevel_cancel = null;
    target.sociaty_updatelevel_tomaster = null;
    target.sociaty_updatelevel_cancelmanager = null;
  }
}
