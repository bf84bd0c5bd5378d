/*
 * Payment reply holding a status, a numeric code and one data string.
 */
package com.pelvano.fans.model.vo;

/**
 * 支付宝支付数据实体类
 */
public class AlipayData {
    public String status;
    public int code;
    public String data;
}
