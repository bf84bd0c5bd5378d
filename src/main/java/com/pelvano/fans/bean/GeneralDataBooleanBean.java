/*
 * Wraps a reply whose data is a primitive boolean, so an absent value reads as false.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply whose data is a single boolean.
 */
public class GeneralDataBooleanBean extends BaseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
