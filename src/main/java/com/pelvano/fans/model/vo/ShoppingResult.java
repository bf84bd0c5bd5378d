/*
 * Purchase reply carrying a status, a numeric code and a message text, with no data field.
 */
package com.pelvano.fans.model.vo;

/**
 * 购买商品返回对象
 */
public class ShoppingResult {
    public String status;
    public int code;
    public String message;
}
