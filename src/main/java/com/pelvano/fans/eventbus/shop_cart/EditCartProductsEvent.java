package com.pelvano.fans.eventbus.shop_cart;

/**
 * 修改购物车商品数量,用于批量提交
 */
public class EditCartProductsEvent {
    private int productId;
    private int num;

    public EditCartProductsEvent(int productId, int num) {
        this.productId = productId;
        this.num = num;
    }

    public int getProductId() {
        return productId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
