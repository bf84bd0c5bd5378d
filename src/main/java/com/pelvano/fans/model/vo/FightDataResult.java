/*
 * Reply wrapper with a string status and code around one FightData.
 */
package com.pelvano.fans.model.vo;

public class FightDataResult {
    public String status;
    public String code;
    public FightData data;
}
