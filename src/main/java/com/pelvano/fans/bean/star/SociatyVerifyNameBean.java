/*
 * Returns the name-check result as a plain data string, not an object.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 公会名称校验
 */
public class SociatyVerifyNameBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
