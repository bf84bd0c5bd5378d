/*
 * Models a wallet response: a numeric balance, a list of threshold-and-amount pairs and a list of
 * flags for which payment kinds are enabled. The outer class only carries the DataBean.
 * PointJuanBean adds a local checked flag that the payload does not include, so a caller can mark
 * entries and read the mark back later.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

public class WalletTicketBean extends BaseBean {

    /**
     * data : {"balance":"83.00","point_juan":[{"need_money":50,"juan":5},{"need_money":200,"juan":20},{"need_money":400,"juan":40}],"pay_type":[{"alipay":true,"wx_pay":true,"balance":false}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * balance : 83.00
         * point_juan : [{"need_money":50,"juan":5},{"need_money":200,"juan":20},{"need_money":400,"juan":40}]
         * pay_type : [{"alipay":true,"wx_pay":true,"balance":false}]
         */

        private double balance;
        /**
         * Both lists stay null until set, and iterating them unchecked throws NullPointerException
         * when the payload omitted them.
         */
        private List<PointJuanBean> point_juan;
        private List<PayTypeBean> pay_type;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public List<PointJuanBean> getPoint_juan() {
            return point_juan;
        }

        public void setPoint_juan(List<PointJuanBean> point_juan) {
            this.point_juan = point_juan;
        }

        public List<PayTypeBean> getPay_type() {
            return pay_type;
        }

        public void setPay_type(List<PayTypeBean> pay_type) {
            this.pay_type = pay_type;
        }

        /**
         * One entry of point_juan holding two ints, each of which defaults to 0 when absent.
         */
        public static class PointJuanBean {
            /**
             * need_money : 50
             * juan : 5
             */

            private int need_money;
            private int juan;
            /**
             * Not part of the sample payload; it starts false and changes only through setChecked,
             * so it holds state set by the caller rather than data from the response.
             */
            private boolean checked = false;

            public int getNeed_money() {
                return need_money;
            }

            public void setNeed_money(int need_money) {
                this.need_money = need_money;
            }

            public int getJuan() {
                return juan;
            }

            public void setJuan(int juan) {
                this.juan = juan;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /**
         * The sample sends pay_type as a one-element list, so these flags are read from an entry
         * of that list rather than from DataBean directly; this balance is a boolean flag,
         * distinct from the numeric DataBean balance.
         */
        public static class PayTypeBean {
            /**
             * alipay : true
             * wx_pay : true
             * balance : false
             */

            private boolean alipay;
            private boolean wx_pay;
            private boolean balance;

            public boolean isAlipay() {
                return alipay;
            }

            public void setAlipay(boolean alipay) {
                this.alipay = alipay;
            }

            public boolean isWx_pay() {
                return wx_pay;
            }

            public void setWx_pay(boolean wx_pay) {
                this.wx_pay = wx_pay;
            }

            public boolean isBalance() {
                return balance;
            }

            public void setBalance(boolean balance) {
                this.balance = balance;
            }
        }
    }
}
