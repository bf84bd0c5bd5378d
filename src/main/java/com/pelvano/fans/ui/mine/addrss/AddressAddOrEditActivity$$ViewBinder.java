/*
 * Connects the views of the address add or edit screen to the fields of AddressAddOrEditActivity
 * and wires its click handling. bind resolves each of the ten views by resource id from the given
 * source and casts it into the matching field. It also attaches a listener to four of them, and
 * each listener forwards to the single target.onClick, which switches on the view id. unbind
 * clears the same ten fields, so they are usable only between bind and unbind.
 */
package com.pelvano.fans.ui.mine.addrss;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class AddressAddOrEditActivity$$ViewBinder<T extends AddressAddOrEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, so a
   * renamed or removed view breaks binding at bind time rather than leaving a null field. The
   * description strings serve only those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a quick double tap runs onClick once. The listener passes the clicked view on, so onClick
    // can pick the action from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edt_name'");
    target.edt_name = finder.castView(view, R.id.edt_name, "field 'edt_name'");
    view = finder.findRequiredView(source, R.id.edt_tel, "field 'edt_tel'");
    target.edt_tel = finder.castView(view, R.id.edt_tel, "field 'edt_tel'");
    view = finder.findRequiredView(source, R.id.tv_diqu, "field 'tv_diqu'");
    target.tv_diqu = finder.castView(view, R.id.tv_diqu, "field 'tv_diqu'");
    view = finder.findRequiredView(source, R.id.view_diqu, "field 'view_diqu' and method 'onClick'");
    target.view_diqu = finder.castView(view, R.id.view_diqu, "field 'view_diqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_detail, "field 'edt_detail'");
    target.edt_detail = finder.castView(view, R.id.edt_detail, "field 'edt_detail'");
    view = finder.findRequiredView(source, R.id.imv_status, "field 'imv_status' and method 'onClick'");
    target.imv_status = finder.castView(view, R.id.imv_status, "field 'imv_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_status gets no listener; the activity only changes its visibility, and taps are handled
    // on imv_status.
    view = finder.findRequiredView(source, R.id.view_status, "field 'view_status'");
    target.view_status = finder.castView(view, R.id.view_status, "field 'view_status'");
  }

  /**
   * Only the fields are reset; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.edt_name = null;
    target.edt_tel = null;
    target.tv_diqu = null;
    target.view_diqu = null;
    target.edt_detail = null;
    target.imv_status = null;
    target.view_status = null;
  }
}
