package com.pelvano.fans.eventbus.shop_cart;

/**
 * 编辑购物车某一项
 */
public class EditCartEvent {
    private int position;
    private int num;
    private boolean is_all;

    public EditCartEvent(int position, int num, boolean is_all) {
        this.position = position;
        this.num = num;
        this.is_all = is_all;
    }

    public int getPosition() {
        return position;
    }

    public int getNum() {
        return num;
    }

    public boolean is_all() {
        return is_all;
    }
}
