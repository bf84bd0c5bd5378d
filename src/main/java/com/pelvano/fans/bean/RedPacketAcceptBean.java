/*
 * Holds data → amount as a string, so callers must parse it before any arithmetic on the received
 * sum.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of opening a red packet.
 */
public class RedPacketAcceptBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
