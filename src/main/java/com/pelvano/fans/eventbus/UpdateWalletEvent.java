package com.pelvano.fans.eventbus;

/**
 * 更新账户的余额
 */
public class UpdateWalletEvent {
}
