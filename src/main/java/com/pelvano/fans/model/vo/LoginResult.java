/*
 * Login reply: a string data payload alongside the User object.
 */
package com.pelvano.fans.model.vo;

/**
 * 登录返回对象
 */
public class LoginResult {
    public String status;
    public String code;
    public String data;
    public User user;

}
