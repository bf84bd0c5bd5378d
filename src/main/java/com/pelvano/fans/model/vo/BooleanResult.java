/*
 * Reply wrapper whose payload is a single boolean held in data.
 */
package com.pelvano.fans.model.vo;

/**
 * 布尔类型请求返回对象
 */
public class BooleanResult {
    public String status;
    public int code;
    public boolean data;
}
