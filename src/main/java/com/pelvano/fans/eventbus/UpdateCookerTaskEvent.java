package com.pelvano.fans.eventbus;

/**
 * 刷新主页任务列表
 */
public class UpdateCookerTaskEvent {
}
