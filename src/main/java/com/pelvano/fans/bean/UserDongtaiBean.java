/*
 * A mutable holder for a single name string, with no BaseBean parent.
 */
package com.pelvano.fans.bean;

public class UserDongtaiBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
