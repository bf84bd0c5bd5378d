package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
* Personal Wallet Detail Object
*/
public class WalletDetail {
    public int balance; // 钱包金币剩余数量
    /**
     * tasks stays null if the source data has none; check before iterating.
     */
    public ArrayList<Task> tasks; // 所有任务
    public int gain_today; // 今天获得的金币数量
}
