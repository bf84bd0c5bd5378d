package com.pelvano.fans.bean.userbean;

/**
 * 第三方账号
 */
public class ThirdLoginBean {
}
