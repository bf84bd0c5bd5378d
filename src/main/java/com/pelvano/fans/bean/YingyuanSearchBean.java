/*
 * Maps data → fund as four independent booleans, one for each kind of task: weibo, search, topic
 * and rank.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of which support tasks a fund has.
 */
public class YingyuanSearchBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private FundBean fund;

        public FundBean getFund() {
            return fund;
        }

        public static class FundBean {

            /**
             * Primitive booleans, so a key missing from the reply reads as false and looks the
             * same as a task the fund lacks.
             */
            private boolean is_weibo;
            private boolean is_search;
            private boolean is_topic;
            private boolean is_rank;

            public boolean isIs_weibo() {
                return is_weibo;
            }

            public boolean isIs_search() {
                return is_search;
            }

            public boolean isIs_topic() {
                return is_topic;
            }

            public boolean isIs_rank() {
                return is_rank;
            }
        }
    }
}
