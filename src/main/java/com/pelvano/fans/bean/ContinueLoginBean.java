package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of the daily login call; only its status is read.
 */
public class ContinueLoginBean extends BaseBean {
}
