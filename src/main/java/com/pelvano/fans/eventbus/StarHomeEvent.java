/*
 * Carries a star id string given at construction; setStarid can replace it later.
 */
package com.pelvano.fans.eventbus;

public class StarHomeEvent {
    private String starid;

    public StarHomeEvent(String starid) {
        this.starid = starid;
    }

    public String getStarid() {
        return starid;
    }

    public void setStarid(String starid) {
        this.starid = starid;
    }
}
