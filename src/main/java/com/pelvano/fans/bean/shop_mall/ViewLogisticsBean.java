/*
 * Carries a logistics reply as a list of messages, each pairing a context text with a time string.
 * The times are kept as raw strings, so any ordering or date parsing is up to the caller.
 */
package com.pelvano.fans.bean.shop_mall;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.ArrayList;

/**
 * 物流信息
 */
public class ViewLogisticsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<MessageBean> message;

        public ArrayList<MessageBean> getMessage() {
            return message;
        }

        public static class MessageBean {
            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
