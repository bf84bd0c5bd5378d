package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 话题详情
 */
public class StarTopicDetailBean extends BaseBean {
}
