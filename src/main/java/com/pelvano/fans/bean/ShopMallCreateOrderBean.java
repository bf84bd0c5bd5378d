/*
 * Returns the new order number as a string under data, the only value this reply holds beyond
 * BaseBean.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of creating a shop order.
 */
public class ShopMallCreateOrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_no;

        public String getOrder_no() {
            return order_no;
        }
    }
}
