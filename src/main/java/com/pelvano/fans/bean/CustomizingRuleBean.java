/*
 * Mutable pair of int positions for two menu levels. Both are set in the constructor and changed
 * through setters with no range check, so negative or out-of-range values pass through unchanged.
 */
package com.pelvano.fans.bean;

public class CustomizingRuleBean {
    private int positionControllerFather = 0;//一级子菜单游标
    private int positionControllerSon = 0;//二级子菜单游标

    public CustomizingRuleBean(int positionControllerFather, int positionControllerSon) {
        this.positionControllerFather = positionControllerFather;
        this.positionControllerSon = positionControllerSon;
    }

    public int getPositionControllerFather() {
        return positionControllerFather;
    }

    public void setPositionControllerFather(int positionControllerFather) {
        this.positionControllerFather = positionControllerFather;
    }

    public int getPositionControllerSon() {
        return positionControllerSon;
    }

    public void setPositionControllerSon(int positionControllerSon) {
        this.positionControllerSon = positionControllerSon;
    }
}
