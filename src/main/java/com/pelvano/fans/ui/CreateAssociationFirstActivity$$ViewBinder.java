/*
 * Binds CreateAssociationFirstActivity's seven annotated fields, from the title bar through the
 * name and channel containers to the Next button. bind resolves each id with findRequiredView and
 * castView into the field's declared type. Only btn_next gets a listener: a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick(View). unbind sets
 * the same seven fields to null.
 */
package com.pelvano.fans.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class CreateAssociationFirstActivity$$ViewBinder<T extends CreateAssociationFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.imv_head, "field 'imvHead'");
    target.imvHead = finder.castView(view, R.id.imv_head, "field 'imvHead'");
    view = finder.findRequiredView(source, R.id.ll_name_container, "field 'llNameContainer'");
    target.llNameContainer = finder.castView(view, R.id.ll_name_container, "field 'llNameContainer'");
    view = finder.findRequiredView(source, R.id.ll_channel_container, "field 'llChannelContainer'");
    target.llChannelContainer = finder.castView(view, R.id.ll_channel_container, "field 'llChannelContainer'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // The clicked view is passed on so the activity's switch on its id can route the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listener set on btn_next in bind is not removed here.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.imvHead = null;
    target.llNameContainer = null;
    target.llChannelContainer = null;
    target.btnNext = null;
  }
}
