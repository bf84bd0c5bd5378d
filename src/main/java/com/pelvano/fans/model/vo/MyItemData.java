/*
 * User summary with mobile, profession, balance and the list of ItemData the user holds.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
 * 我的道具表单数据对象
 */
public class MyItemData {
    public int id;
    public String name;
    public String mobile;
    public String profession;
    public int balance;
    public ArrayList<ItemData> items;
}
