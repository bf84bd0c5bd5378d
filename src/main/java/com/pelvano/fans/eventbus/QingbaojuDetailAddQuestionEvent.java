/*
 * Wraps one QingbaojuDetailItemBean, set only in the constructor, and getBean returns that same
 * reference.
 */
package com.pelvano.fans.eventbus;

import com.pelvano.fans.bean.QingbaojuDetailItemBean;

//添加问题的，需要更新数据
public class QingbaojuDetailAddQuestionEvent {
    private QingbaojuDetailItemBean bean;

    public QingbaojuDetailAddQuestionEvent(QingbaojuDetailItemBean bean) {
        this.bean = bean;
    }

    public QingbaojuDetailItemBean getBean() {
        return bean;
    }
}
