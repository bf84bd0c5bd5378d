/*
 * Generated ButterKnife binder for ZhudongBindActivity: bind looks up nine views in the source by
 * id, casts each to the type of its target field and stores it there. It also gives the back
 * button and the three platform name rows a debouncing click listener that forwards to the
 * activity's onClick. unbind nulls the same nine fields. The string arguments only describe the
 * field in the error raised when a required view is missing or has the wrong type.
 */
package com.pelvano.fans.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class ZhudongBindActivity$$ViewBinder<T extends ZhudongBindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order and stop at the first missing or wrongly typed view, which leaves
   * the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mLeftIV' and method 'onClick'");
    target.mLeftIV = finder.castView(view, R.id.layout_title_left, "field 'mLeftIV'");
    // Each clickable row gets its own listener, but all of them call the single onClick, which
    // tells the rows apart by view id. The debouncing base class drops a click that follows too
    // closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_right, "field 'mRightIV'");
    target.mRightIV = finder.castView(view, R.id.layout_title_right, "field 'mRightIV'");
    view = finder.findRequiredView(source, R.id.zhudong_weibo_name, "field 'mWeiboTV' and method 'onClick'");
    target.mWeiboTV = finder.castView(view, R.id.zhudong_weibo_name, "field 'mWeiboTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhudong_weixin_name, "field 'mWeixinTV' and method 'onClick'");
    target.mWeixinTV = finder.castView(view, R.id.zhudong_weixin_name, "field 'mWeixinTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhudong_qq_name, "field 'mQqNameTV' and method 'onClick'");
    target.mQqNameTV = finder.castView(view, R.id.zhudong_qq_name, "field 'mQqNameTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhudong_weibo_icon, "field 'mWeiboIconIV'");
    target.mWeiboIconIV = finder.castView(view, R.id.zhudong_weibo_icon, "field 'mWeiboIconIV'");
    view = finder.findRequiredView(source, R.id.zhudong_weixin_icon, "field 'mWeixinIconIV'");
    target.mWeixinIconIV = finder.castView(view, R.id.zhudong_weixin_icon, "field 'mWeixinIconIV'");
    view = finder.findRequiredView(source, R.id.zhudong_qq_icon, "field 'mQQIconIV'");
    target.mQQIconIV = finder.castView(view, R.id.zhudong_qq_icon, "field 'mQQIconIV'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mTitleTV = null;
    target.mLeftIV = null;
    target.mRightIV = null;
    target.mWeiboTV = null;
    target.mWeixinTV = null;
    target.mQqNameTV = null;
    target.mWeiboIconIV = null;
    target.mWeixinIconIV = null;
    target.mQQIconIV = null;
  }
}
