/*
 * Holds one token string under data. Nothing here stores or refreshes it, and it is null when
 * absent.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of the chat token.
 */
public class RongTokenBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
