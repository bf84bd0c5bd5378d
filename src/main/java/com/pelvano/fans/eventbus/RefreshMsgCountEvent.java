package com.pelvano.fans.eventbus;

/**
 * 更新融云消息
 */
public class RefreshMsgCountEvent {
}
