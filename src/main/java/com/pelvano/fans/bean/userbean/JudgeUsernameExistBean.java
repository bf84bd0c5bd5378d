package com.pelvano.fans.bean.userbean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 用户名是否存在
 */
public class JudgeUsernameExistBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
