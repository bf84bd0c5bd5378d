/*
 * Lists funds under data → funds. Each FundsBean has an int id, a background picture and a group
 * of weibo_ strings.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of the support funds.
 */
public class YingyuanBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<FundsBean> funds;

        public List<FundsBean> getFunds() {
            return funds;
        }

        /**
         * One fund entry. YingyuanSearchBean reports which support tasks a fund has.
         */
        public static class FundsBean {

            /**
             * All weibo_ fields are strings, kept exactly as received, with no parsing or format
             * check here.
             */
            private int id;
            private String bg_pic;
            private String weibo_name;
            private String weibo_uid;
            private String weibo_mid;
            private String weibo_containerid;
            private String weibo_bang_id;

            public int getId() {
                return id;
            }

            public String getBg_pic() {
                return bg_pic;
            }

            public String getWeibo_name() {
                return weibo_name;
            }

            public String getWeibo_uid() {
                return weibo_uid;
            }

            public String getWeibo_mid() {
                return weibo_mid;
            }

            public String getWeibo_containerid() {
                return weibo_containerid;
            }

            public String getWeibo_bang_id() {
                return weibo_bang_id;
            }
        }
    }
}
