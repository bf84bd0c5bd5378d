/*
 * Reply wrapper with a status, a numeric code and a boolean data flag.
 */
package com.pelvano.fans.model.vo;

/**
 * 抽奖返回对象
 */
public class DrawingResult {
    public String status;
    public int code;
    public boolean data;
}
