/*
 * One item with its picture, gif, price and effect values, linked to pivot and star data.
 */
package com.pelvano.fans.model.vo;

public class ItemData {
    public int id;
    public String name;
    public String picture;
    public String gif;
    public String type;
    public int effect;
    public String customizeMessageType;
    public int price;

    public String created_at;
    public String updated_at;
    public String deleted_at;

    public PivotData pivot;
    public Star star;

    @Override
    public boolean equals(Object o) {
        return (o instanceof ItemData) && (((ItemData) o).id == this.id);
    }

    @Override
    public int hashCode() {
        return this.id;
    }
}
