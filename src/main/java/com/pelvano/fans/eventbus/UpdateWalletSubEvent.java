/*
 * Carries a wallet snapshot: the balance as a string, ticket and gold_family as ints, and
 * freeze_rmb as a double. The constructor takes ticket before money, unlike the field order, so
 * callers must pass (ticket, money, freeze_rmb, gold_family). The constructor sets every field,
 * which replaces the field defaults.
 */
package com.pelvano.fans.eventbus;

/**
 * 更新钱包
 */
public class UpdateWalletSubEvent {

    private String money = "";//余额 元
    private int ticket = 0;//鼠粮 个
    private double freeze_rmb = 0;
    private int gold_family;//鼠粮池 个

    public UpdateWalletSubEvent(int ticket, String money, double freeze_rmb, int gold_family) {
        this.ticket = ticket;
        this.money = money;
        this.freeze_rmb = freeze_rmb;
        this.gold_family = gold_family;

    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public double getFreeze_rmb() {
        return freeze_rmb;
    }

    public void setFreeze_rmb(double freeze_rmb) {
        this.freeze_rmb = freeze_rmb;
    }

    public int getGold_family() {
        return gold_family;
    }

    public void setGold_family(int gold_family) {
        this.gold_family = gold_family;
    }
}
