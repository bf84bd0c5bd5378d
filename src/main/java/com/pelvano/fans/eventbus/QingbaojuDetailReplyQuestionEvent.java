/*
 * Carries one reply as a QingbaojuDetailItemBean.ChildrenBean, together with two flags telling
 * whether the guest or the host gave it. All three values are fixed in the constructor and exposed
 * only through getters, so the event does not change after it is built.
 */
package com.pelvano.fans.eventbus;

import com.pelvano.fans.bean.QingbaojuDetailItemBean;

//回复问题
public class QingbaojuDetailReplyQuestionEvent {

    private QingbaojuDetailItemBean.ChildrenBean bean;
    private boolean isVipReply = false;//是否是嘉宾回复了问题
    private boolean isMasterReply = false;//是否是主持人回答了问题

    public QingbaojuDetailReplyQuestionEvent(QingbaojuDetailItemBean.ChildrenBean bean, boolean isVipReply, boolean isMasterReply) {
        this.bean = bean;
        this.isVipReply = isVipReply;
        this.isMasterReply = isMasterReply;
    }

    public QingbaojuDetailItemBean.ChildrenBean getBean() {
        return bean;
    }

    public boolean isVipReply() {
        return isVipReply;
    }

    public boolean isMasterReply() {
        return isMasterReply;
    }
}
