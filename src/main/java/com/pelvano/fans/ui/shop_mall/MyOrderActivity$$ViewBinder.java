/*
 * Binds MyOrderActivity's six layout views to its fields and wires its two title-bar buttons, then
 * clears those fields on unbind. bind looks up each view by resource id in the source, casts it to
 * the field's type, and attaches a debouncing listener that forwards taps to target.onClick.
 */
package com.pelvano.fans.ui.shop_mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView reports the quoted field description when the id is missing from the
		// layout, so a layout without this view fails at bind time.
		view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
		target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
		view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
		target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
		// ButterKnife's debouncing listener drops rapid repeat taps, so one quick double tap
		// triggers onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.line_top, "field 'lineTop'");
		// lineTop is a plain View, so no cast is needed.
		target.lineTop = view;
		view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight' and method 'onClick'");
		target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
		target.pullRefreshListview = finder.castView(view, R.id.pull_refresh_listview, "field 'pullRefreshListview'");
		view = finder.findRequiredView(source, R.id.empty_item_notice, "field 'emptyItemNotice'");
		target.emptyItemNotice = view;
	}

	@Override
	public void unbind(T target) {
		// Nulls exactly the fields assigned in bind so the activity no longer holds its views.
		target.layoutTitle = null;
		target.layoutTitleLeft = null;
		target.lineTop = null;
		target.layoutTitleRight = null;
		target.pullRefreshListview = null;
		target.emptyItemNotice = null;
	}
}
