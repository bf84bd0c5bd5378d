package com.pelvano.fans.eventbus;

/**
 * 评论了帖子
 */
public class CommentTopicEvent {
}
