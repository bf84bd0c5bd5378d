/*
 * Returns the created or edited item under data → ask as a whole QingbaojuDetailItemBean. That is
 * the same type QingbaojuDetailQuestionListBean lists, so it can join that list directly.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of asking or editing a question: the new item.
 */
public class QingbaojuDetailAskBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private QingbaojuDetailItemBean ask;

        public QingbaojuDetailItemBean getAsk() {
            return ask;
        }
    }
}
