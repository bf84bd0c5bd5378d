/*
 * Carries the deleted question's id as a string, set once in the constructor.
 */
package com.pelvano.fans.eventbus;

//删除问题
public class QingbaojuDetailDelQuestionEvent {

    private String delId = "";

    public QingbaojuDetailDelQuestionEvent(String delId) {
        this.delId = delId;
    }

    public String getDelId() {
        return delId;
    }
}
