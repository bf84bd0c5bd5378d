/*
 * Reply wrapper with a string status and code around one PersonalInfo.
 */
package com.pelvano.fans.model.vo;

public class PersonalInfoResult {
    public String status;
    public String code;
    public PersonalInfo data;
}
