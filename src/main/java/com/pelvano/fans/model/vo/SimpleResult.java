/*
 * Reply wrapper carrying only a status and a numeric code.
 */
package com.pelvano.fans.model.vo;

/**
 * 简单返回对象
 */
public class SimpleResult {
    public String status;
    public int code;
}
