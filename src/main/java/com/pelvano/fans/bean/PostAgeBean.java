/*
 * Maps data → postage_price as a primitive double, so a value missing from the reply reads as 0.0,
 * never null.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of the postage for a mall product.
 */
public class PostAgeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double postage_price;

        public double getPostage_price() {
            return postage_price;
        }
    }
}
