/*
 * Carries one id string, set in the constructor and read through getId.
 */
package com.pelvano.fans.eventbus;

public class FriendAskEvent {

    private String id = "";

    public FriendAskEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
