package com.pelvano.fans.eventbus;

/**
 * 刷新详情页
 */
public class QingbaojuDetailRefreshEvent {
}
