/*
 * Immutable name and attr pair, set once by the constructor. With no equals or hashCode, two keys
 * holding the same values are still different keys in a hash map.
 */
package com.pelvano.fans.bean;

/**
 * Key of a chosen property: its name and attr.
 */
public class CustomizingNowNewInfoMapKeyBean {

    private String name;
    private String attr;

    public CustomizingNowNewInfoMapKeyBean(String name, String attr) {
        this.name = name;
        this.attr = attr;
    }

    public String getName() {
        return name;
    }

    public String getAttr() {
        return attr;
    }
}
