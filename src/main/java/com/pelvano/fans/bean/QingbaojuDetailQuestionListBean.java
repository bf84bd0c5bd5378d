/*
 * Holds data → asks, a list of QingbaojuDetailItemBean items. The field starts null, and nothing
 * here swaps in an empty list, so check it before iterating.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of the items under a question.
 */
public class QingbaojuDetailQuestionListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<QingbaojuDetailItemBean> asks;

        public List<QingbaojuDetailItemBean> getAsks() {
            return asks;
        }
    }
}
