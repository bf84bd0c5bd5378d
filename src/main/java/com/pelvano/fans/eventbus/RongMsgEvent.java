/*
 * Holds the official, system and follow message counts as three int fields with getters and
 * setters. A new instance reports zero for each count until the matching setter runs, whatever
 * values were passed to the constructor.
 */
package com.pelvano.fans.eventbus;

public class RongMsgEvent {

    private int offical_count;//官方消息
    private int system_count;//系统消息
    private int follow_count;//关注消息

    //参数未被使用，计数需通过 setter 设置
    public RongMsgEvent(int off,int sys,int follow){
    }

    public int getOffical_count() {
        return offical_count;
    }

    public void setOffical_count(int offical_count) {
        this.offical_count = offical_count;
    }

    public int getSystem_count() {
        return system_count;
    }

    public void setSystem_count(int system_count) {
        this.system_count = system_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }
}
