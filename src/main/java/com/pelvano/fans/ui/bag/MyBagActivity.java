/*
 * Keeps a deprecated bag list screen that adds nothing to AuctionListActivity.
 */
package com.pelvano.fans.ui.bag;

import com.pelvano.fans.ui.mine.auction.AuctionListActivity;

@Deprecated
public class MyBagActivity extends AuctionListActivity {
}
