package com.pelvano.fans.eventbus;

/**
 * 更新头像
 */
public class UpdateAvatarEvent {
}
