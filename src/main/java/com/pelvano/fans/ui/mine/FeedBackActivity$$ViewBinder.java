/*
 * Wires the feedback screen's views into the activity's fields and sends clicks to it. bind looks
 * up each view by id in the source, casts it to the field's type and stores it on the target. The
 * four views whose description mentions 'onClick' also get a debouncing listener that passes the
 * clicked view to target.onClick, where the view's id picks the action. unbind clears the same ten
 * fields so the activity no longer holds the views.
 */
package com.pelvano.fans.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class FeedBackActivity$$ViewBinder<T extends com.pelvano.fans.ui.mine.FeedBackActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from the
    // inflated layout, so every id bound here must exist in the feedback layout.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // Drops a click that arrives right after one already handled, so a quick double tap reaches
    // onClick once; the same listener is repeated for the other three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.imv_check_pic, "field 'imvCheckPic' and method 'onClick'");
    target.imvCheckPic = finder.castView(view, R.id.imv_check_pic, "field 'imvCheckPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imv_del, "field 'imvDel' and method 'onClick'");
    target.imvDel = finder.castView(view, R.id.imv_del, "field 'imvDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
    view = finder.findRequiredView(source, R.id.lin_bottom, "field 'linBottom'");
    target.linBottom = finder.castView(view, R.id.lin_bottom, "field 'linBottom'");
    view = finder.findRequiredView(source, R.id.edt_contact, "field 'edt_contact'");
    target.edt_contact = finder.castView(view, R.id.edt_contact, "field 'edt_contact'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.edtContent = null;
    target.imvCheckPic = null;
    target.imvDel = null;
    target.tvNumber = null;
    target.tvLimit = null;
    target.linBottom = null;
    target.edt_contact = null;
  }
}
