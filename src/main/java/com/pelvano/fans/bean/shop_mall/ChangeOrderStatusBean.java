/*
 * Wraps the reply to an order-status change. Its data carries a single status string, which a
 * caller may also overwrite through setStatus.
 */
package com.pelvano.fans.bean.shop_mall;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 修改订单状态
 */
public class ChangeOrderStatusBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
