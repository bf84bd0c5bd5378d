/*
 * Carries a star id for a follow action. The no-argument constructor leaves the id null until
 * setStarId is called.
 */
package com.pelvano.fans.eventbus;

public class FollowedStarEvent {

    private String starId;

    public FollowedStarEvent(){

    }

    public FollowedStarEvent(String starId){
        this.starId = starId;
    }

    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }
}
