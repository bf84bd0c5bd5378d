/*
 * Holds the is_winner string that FightData compares with "0".
 */
package com.pelvano.fans.model.vo;

public class FightPivotData {
    public String is_winner;
}
