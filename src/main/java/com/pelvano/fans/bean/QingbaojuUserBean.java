/*
 * User shape shared by the question items, replies and question header: an int id, a name, an
 * avatar and a VIP flag, all read-only.
 */
package com.pelvano.fans.bean;

/**
 * A user as shown in the question pages.
 */
public class QingbaojuUserBean {

    private int id;
    private String name;
    private String avatar;
    private boolean is_vip;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isIs_vip() {
        return is_vip;
    }
}
