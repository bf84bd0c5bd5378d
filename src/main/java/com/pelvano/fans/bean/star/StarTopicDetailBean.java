package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 话题详情
 */
public class StarTopicDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private StarHomeTopicBean.DataBean.TopicsBean topic;

        public StarHomeTopicBean.DataBean.TopicsBean getTopic() {
            return topic;
        }
    }
}
