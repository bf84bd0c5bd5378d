/*
 * One balance entry with its counts and text; timestamps are kept as strings, not parsed.
 */
package com.pelvano.fans.model.vo;

/**
 * 金额明细返回对象
 */
public class BalanceDetail {
    public int id;
    public int like_num;
    public int bonus;
    public String name;
    public String avatar;
    public String note;
    public String created_at;
    public String updated_at;
}
