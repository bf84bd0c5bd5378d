package com.pelvano.fans.bean;

/**
 * Reply of the same item sold by other sellers: the same shape as the auctions one can buy.
 */
public class SameAuctionBean extends AuctionBuyListBean {
}
