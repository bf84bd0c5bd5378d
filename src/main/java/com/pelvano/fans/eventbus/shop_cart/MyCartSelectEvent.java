package com.pelvano.fans.eventbus.shop_cart;

/**
 * 购物车某一项选中状态改变
 */
public class MyCartSelectEvent {
    private int position;
    private boolean selected;

    public MyCartSelectEvent(int position, boolean selected) {
        this.position = position;
        this.selected = selected;
    }
}
