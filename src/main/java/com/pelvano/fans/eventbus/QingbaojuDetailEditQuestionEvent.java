/*
 * Wraps the QingbaojuDetailItemBean of an edited question; it is set once in the constructor and
 * returned as the same reference.
 */
package com.pelvano.fans.eventbus;

import com.pelvano.fans.bean.QingbaojuDetailItemBean;

//编辑问题
public class QingbaojuDetailEditQuestionEvent {
    private QingbaojuDetailItemBean bean;

    public QingbaojuDetailEditQuestionEvent(QingbaojuDetailItemBean bean) {
        this.bean = bean;
    }

    public QingbaojuDetailItemBean getBean() {
        return bean;
    }
}
