/*
 * Maps the wallet history as data → recharges. Each entry holds a message, a record string, a
 * time, a source type and an income flag, all read-only.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of the wallet records.
 */
public class WalletRecordBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RechargesBean> recharges;

        public List<RechargesBean> getRecharges() {
            return recharges;
        }

        public static class RechargesBean {

            private String message;
            /**
             * record is kept as raw text. is_income is the only typed field that tells an income
             * entry from any other, and it reads false when missing.
             */
            private String record;
            private String created_at;
            private String from_type;
            private boolean is_income;

            public String getMessage() {
                return message;
            }

            public String getRecord() {
                return record;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getFrom_type() {
                return from_type;
            }

            public boolean is_income() {
                return is_income;
            }
        }
    }
}
