/*
 * Unlike most replies here, data is read back as a plain string.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 后援会操作的回复, data 为字符串
 */
public class SociatyCreateBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
