/*
 * Reply wrapper with a status, a numeric code and a list of BalanceDetail entries.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
 * 金额明细请求返回对象
 */
public class BalanceDetailResult {
    public String status;
    public int code;
    public ArrayList<BalanceDetail> data;
}
