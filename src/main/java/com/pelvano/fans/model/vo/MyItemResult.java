/*
 * Reply wrapper with a string status, a numeric code and one MyItemData.
 */
package com.pelvano.fans.model.vo;

public class MyItemResult {
    public String status;
    public int code;
    public MyItemData data;
}
