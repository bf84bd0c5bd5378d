package com.pelvano.fans.bean;

/**
 * Reply of the user's own auctions: the same shape as the auctions one can buy.
 */
public class AuctionListBean extends AuctionBuyListBean {
}
