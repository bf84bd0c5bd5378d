package com.pelvano.fans.eventbus;

/**
 * 发布了帖子
 */
public class ReleaseTopicSuccessEvent {
}
