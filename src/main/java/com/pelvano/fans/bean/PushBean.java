/*
 * Plain holder for a push payload with a notify type, a notable id and a notable type. Unlike the
 * response beans it does not extend BaseBean, and notable_id reads 0 when unset.
 */
package com.pelvano.fans.bean;

public class PushBean {

    private String notify_type;
    private int notable_id;
    private String notable_type;

    public String getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public int getNotable_id() {
        return notable_id;
    }

    public void setNotable_id(int notable_id) {
        this.notable_id = notable_id;
    }

    public String getNotable_type() {
        return notable_type;
    }

    public void setNotable_type(String notable_type) {
        this.notable_type = notable_type;
    }
}
