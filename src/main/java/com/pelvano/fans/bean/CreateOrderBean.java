/*
 * Holds the parsed reply to creating an order. The outer class exposes a nested DataBean whose
 * order number and status strings can be read but not changed.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of creating an order: its number and state ("created", "paid", "received").
 */
public class CreateOrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_no;
        /**
         * There is no setter, so status is null unless the reply filled it in.
         */
        private String status;

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus() {
            return status;
        }
    }
}
