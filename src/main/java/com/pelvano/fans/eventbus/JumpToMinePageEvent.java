package com.pelvano.fans.eventbus;

/**
 * 跳转到个人中心界面
 */
public class JumpToMinePageEvent {
}
