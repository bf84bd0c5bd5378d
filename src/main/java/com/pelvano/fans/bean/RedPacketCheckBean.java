/*
 * Maps data → red_envelope for a group: an id and an amount, both strings, and whether the user
 * has already accepted it.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of checking a group's red packet.
 */
public class RedPacketCheckBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null when the reply carries no red envelope, so test it before reading id, amount
         * or is_accept; is_accept is primitive and reads as false if missing.
         */
        private RedEnvelopeBean red_envelope;

        public RedEnvelopeBean getRed_envelope() {
            return red_envelope;
        }

        public static class RedEnvelopeBean {
            private String id;
            private String amount;
            private boolean is_accept;

            public String getId() {
                return id;
            }

            public String getAmount() {
                return amount;
            }

            public boolean isIs_accept() {
                return is_accept;
            }
        }
    }
}
