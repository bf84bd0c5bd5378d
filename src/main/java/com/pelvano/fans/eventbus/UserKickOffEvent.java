package com.pelvano.fans.eventbus;

/**
 * 将用户踢下线
 */
public class UserKickOffEvent {
}
