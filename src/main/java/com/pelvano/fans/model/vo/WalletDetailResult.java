/*
 * Wraps one WalletDetail with string status and code fields.
 */
package com.pelvano.fans.model.vo;

/**
 * Wallet Detail Single
 */
public class WalletDetailResult {
    public String status;
    public String code;
    public WalletDetail data;
}
