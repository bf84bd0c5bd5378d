/*
 * Holds the shop order postage as data → fee, a primitive double that reads as 0.0 when the reply
 * omits it.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of the postage of a shop order.
 */
public class ShopMallPostAgeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double fee;

        public double getFee() {
            return fee;
        }
    }
}
