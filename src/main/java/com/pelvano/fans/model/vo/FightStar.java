/*
 * One star in a fight; its pivot carries the winner flag.
 */
package com.pelvano.fans.model.vo;

public class FightStar {
    public int id;
    public String name;
    public String avatar;

    public FightPivotData pivot;
}
