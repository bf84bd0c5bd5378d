/*
 * Describes one selectable category option with an id, attr, name, value and a selection status,
 * and defines value equality so instances can be compared or used as hash keys. The status is left
 * out of that equality, so changing it does not change which entries match.
 */
package com.pelvano.fans.bean;

import java.io.Serializable;

public class ShopMallPubCategoryBean implements Serializable {
    public enum PubSTATUS {
        checked,
        noCheck,
        cannotbeCheck
    }

    private int id;
    private String attr;
    private String name;
    private String value;
    /**
     * New instances start as noCheck; setPubSTATUS is the only way to change it.
     */
    private PubSTATUS pubSTATUS = PubSTATUS.noCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public PubSTATUS getPubSTATUS() {
        return pubSTATUS;
    }

    public void setPubSTATUS(PubSTATUS pubSTATUS) {
        this.pubSTATUS = pubSTATUS;
    }

    @Override
    public String toString() {
        return "ShopMallPubCategoryBean{" +
                "id=" + id +
                ", attr='" + attr + '\'' +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", pubSTATUS=" + pubSTATUS +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals an instance of this
        // class, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        ShopMallPubCategoryBean that = (ShopMallPubCategoryBean) o;

        if (id != that.id) return false;
        if (attr != null ? !attr.equals(that.attr) : that.attr != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        // Mixes id, attr, name and value with the multiplier 31, counting null as 0; for example
        // id 2 with all strings null steps through 2, 62 and 1922 to 59582.
        int result = id;
        result = 31 * result + (attr != null ? attr.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
