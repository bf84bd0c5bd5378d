package com.pelvano.fans.eventbus;

/**
 * 签到
 */
public class QiandaoEvent {
}
