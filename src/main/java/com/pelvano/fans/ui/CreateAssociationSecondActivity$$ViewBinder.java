/*
 * Connects each of the fourteen @Bind fields of CreateAssociationSecondActivity to a view found in
 * the given source, and later clears them. bind runs one lookup-then-cast pair per field, so the
 * layout must hold every listed id with a matching widget type. unbind nulls the same fields, so
 * the views can be collected once the screen is gone. No listeners are attached here, because the
 * activity declares no click handlers.
 */
package com.pelvano.fans.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvano.fans.R;

public class CreateAssociationSecondActivity$$ViewBinder<T extends com.pelvano.fans.ui.CreateAssociationSecondActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing, and castView fails when the view is not the
   * field's declared type. The quoted text names the field in either error, so a layout edit that
   * drops or retypes a view shows up as soon as the screen binds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft'");
    target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
    target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.sp_age, "field 'spAge'");
    target.spAge = finder.castView(view, R.id.sp_age, "field 'spAge'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.sp_sex, "field 'spSex'");
    target.spSex = finder.castView(view, R.id.sp_sex, "field 'spSex'");
    view = finder.findRequiredView(source, R.id.tv_weibo_id, "field 'tvWeiboId'");
    target.tvWeiboId = finder.castView(view, R.id.tv_weibo_id, "field 'tvWeiboId'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
  }

  /**
   * Nulls exactly the fields that bind set. Touching a bound field after this call gives a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.layoutTitle = null;
    target.layoutTitleLeft = null;
    target.layoutTitleRight = null;
    target.tvName = null;
    target.tvAge = null;
    target.spAge = null;
    target.tvSex = null;
    target.spSex = null;
    target.tvWeiboId = null;
    target.tvCity = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvCode = null;
    target.btnConfirm = null;
  }
}
