/*
 * Reply wrapper in which code and data are both strings, plus a message text.
 */
package com.pelvano.fans.model.vo;

/**
 * 部分网络请求返回公共对象
 */
public class CommonResult {
    public String status;
    public String code;
    public String message;
    public String data;
}
