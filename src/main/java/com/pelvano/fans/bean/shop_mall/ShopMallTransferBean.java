/*
 * Carries a single product's id, picture, name, fee, category string and count as a Serializable
 * object, so it can travel through Java serialization.
 */
package com.pelvano.fans.bean.shop_mall;

import java.io.Serializable;

public class ShopMallTransferBean implements Serializable {                                      // 商城品牌 广告跳转 对象
    private int price_id;
    /**
     * Strings default to empty and original_fee to 0, so a freshly built object returns no null
     * from its getters until a setter passes null.
     */
    private String pic = "";
    private String name = "";
    private double original_fee = 0;
    private String categorys = "";
    /**
     * The count starts at 1 rather than 0.
     */
    private int num = 1;

    public int getPrice_id() {
        return price_id;
    }

    public void setPrice_id(int price_id) {
        this.price_id = price_id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getOriginal_fee() {
        return original_fee;
    }

    public void setOriginal_fee(double original_fee) {
        this.original_fee = original_fee;
    }

    public String getCategorys() {
        return categorys;
    }

    public void setCategorys(String categorys) {
        this.categorys = categorys;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
