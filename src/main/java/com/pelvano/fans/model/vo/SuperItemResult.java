/*
 * Wraps one SuperItemConsumeData with string status and code fields.
 */
package com.pelvano.fans.model.vo;

/**
* 超鱼道具结果对象
*/
public class SuperItemResult {
    public String status;
    public SuperItemConsumeData data;
    public String code;
}
