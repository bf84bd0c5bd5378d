/*
 * Returns the new reply under data → ask, typed as QingbaojuDetailItemBean.ChildrenBean, the reply
 * type, not the top-level item type that QingbaojuDetailAskBean uses.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of answering a question: the new reply.
 */
public class QingbaojuDetailAnswerBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private QingbaojuDetailItemBean.ChildrenBean ask;

        public QingbaojuDetailItemBean.ChildrenBean getAsk() {
            return ask;
        }
    }
}
