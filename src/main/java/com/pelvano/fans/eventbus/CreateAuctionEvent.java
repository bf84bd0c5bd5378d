package com.pelvano.fans.eventbus;

/**
 * 创建拍卖之后,带上拍卖物品的id
 */
public class CreateAuctionEvent {
    private int id;

    public CreateAuctionEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
