package com.pelvano.fans.eventbus.shop_cart;

/**
 * 总价格事件
 */

public class TotalPriceEvent {
}
