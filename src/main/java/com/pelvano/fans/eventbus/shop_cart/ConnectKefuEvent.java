package com.pelvano.fans.eventbus.shop_cart;

/**
 * 发送EventBus
 */

public class ConnectKefuEvent {
}
