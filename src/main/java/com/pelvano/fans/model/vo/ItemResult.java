/*
 * Reply wrapper with a string status and code and a list of ItemData.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
 * 商品请求返回对象
 */
public class ItemResult {
    public String status;
    public String code;
    public ArrayList<ItemData> data;

}
