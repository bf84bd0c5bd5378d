/*
 * data is a list of string-to-string maps, one per entry, so the key names are not fixed by any
 * type here.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;
import java.util.Map;

/**
 * Reply of a province, city or district list.
 */
public class ShengShiQuBean extends BaseBean {

    private List<Map<String, String>> data;

    public List<Map<String, String>> getData() {
        return data;
    }
}
