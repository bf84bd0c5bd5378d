/*
 * Binds the order-detail screen's views to MyOrderDetailActivity's fields and wires three of them
 * to its onClick, then clears every bound field on unbind. bind walks the layout in a fixed order:
 * title bar, product container, delivery address, status and money rows, the two action views, and
 * finally the order number and time rows. Each view is found by resource id through the finder
 * and, for typed fields, cast to the field's declared type. The left title button and the two
 * action views get a debouncing listener that forwards the tapped view to target.onClick, which
 * tells them apart by id. unbind sets each of the twenty fields back to null.
 */
package com.pelvano.fans.ui.shop_mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView reports the quoted field description when the id is absent, so every
		// view here must exist in the detail layout.
		view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
		target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
		view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
		target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
		// Debouncing drops rapid repeat taps on the back button so finish runs once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The right title button is bound without a listener; its handling lies outside this
		// binder.
		view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
		target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
		view = finder.findRequiredView(source, R.id.line_top, "field 'lineTop'");
		target.lineTop = view;
		// The container is cast to the field's LinearLayout type; the activity later adds product
		// rows to it.
		view = finder.findRequiredView(source, R.id.my_order_detail_container, "field 'container'");
		target.container = finder.castView(view, R.id.my_order_detail_container, "field 'container'");
		// The three address fields are bound from the shared harvest_address ids.
		view = finder.findRequiredView(source, R.id.harvest_address_name, "field 'nameTv'");
		target.nameTv = finder.castView(view, R.id.harvest_address_name, "field 'nameTv'");
		view = finder.findRequiredView(source, R.id.harvest_address_phone, "field 'phoneTv'");
		target.phoneTv = finder.castView(view, R.id.harvest_address_phone, "field 'phoneTv'");
		view = finder.findRequiredView(source, R.id.harvest_address_info, "field 'addressTv'");
		target.addressTv = finder.castView(view, R.id.harvest_address_info, "field 'addressTv'");
		view = finder.findRequiredView(source, R.id.my_order_detail_time, "field 'timeTv'");
		target.timeTv = finder.castView(view, R.id.my_order_detail_time, "field 'timeTv'");
		// Status and the three money fields are TextViews the activity fills from the order.
		view = finder.findRequiredView(source, R.id.my_order_detail_status, "field 'statusTv'");
		target.statusTv = finder.castView(view, R.id.my_order_detail_status, "field 'statusTv'");
		view = finder.findRequiredView(source, R.id.my_order_detail_product_total, "field 'productTotalTv'");
		target.productTotalTv = finder.castView(view, R.id.my_order_detail_product_total, "field 'productTotalTv'");
		view = finder.findRequiredView(source, R.id.my_order_detail_freight, "field 'freightTv'");
		target.freightTv = finder.castView(view, R.id.my_order_detail_freight, "field 'freightTv'");
		view = finder.findRequiredView(source, R.id.my_order_detail_order_total, "field 'orderTotalTv'");
		target.orderTotalTv = finder.castView(view, R.id.my_order_detail_order_total, "field 'orderTotalTv'");
		// Stored as a plain View, so no cast, and its taps go to onClick for the customer-service
		// case.
		view = finder.findRequiredView(source, R.id.my_order_detail_lianxikefu, "field 'lianxikefu' and method 'onClick'");
		target.lianxikefu = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Also a plain View; its taps reach the logistics case of onClick.
		view = finder.findRequiredView(source, R.id.my_order_detail_chakanwuliu, "field 'chakanwuliu' and method 'onClick'");
		target.chakanwuliu = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The order number, transaction number and three time fields close the binding order.
		view = finder.findRequiredView(source, R.id.my_order_detail_order_num, "field 'orderNumTv'");
		target.orderNumTv = finder.castView(view, R.id.my_order_detail_order_num, "field 'orderNumTv'");
		view = finder.findRequiredView(source, R.id.my_order_detail_transaction_num, "field 'transactNumTv'");
		target.transactNumTv = finder.castView(view, R.id.my_order_detail_transaction_num, "field 'transactNumTv'");
		view = finder.findRequiredView(source, R.id.my_order_detail_create_time, "field 'createTimeTv'");
		target.createTimeTv = finder.castView(view, R.id.my_order_detail_create_time, "field 'createTimeTv'");
		view = finder.findRequiredView(source, R.id.my_order_detail_goods_time, "field 'goodsTimeTv'");
		target.goodsTimeTv = finder.castView(view, R.id.my_order_detail_goods_time, "field 'goodsTimeTv'");
		view = finder.findRequiredView(source, R.id.my_order_detail_deal_time, "field 'dealTimeTv'");
		target.dealTimeTv = finder.castView(view, R.id.my_order_detail_deal_time, "field 'dealTimeTv'");
	}

	@Override
	public void unbind(T target) {
		// Clears the same twenty fields bound above, including the two action views, so the
		// activity drops its view references.
		target.layoutTitle = null;
		target.layoutTitleLeft = null;
		target.layoutTitleRight = null;
		target.lineTop = null;
		target.container = null;
		target.nameTv = null;
		target.phoneTv = null;
		target.addressTv = null;
		target.timeTv = null;
		target.statusTv = null;
		target.productTotalTv = null;
		target.freightTv = null;
		target.orderTotalTv = null;
		target.lianxikefu = null;
		target.chakanwuliu = null;
		target.orderNumTv = null;
		target.transactNumTv = null;
		target.createTimeTv = null;
		target.goodsTimeTv = null;
		target.dealTimeTv = null;
	}
}
