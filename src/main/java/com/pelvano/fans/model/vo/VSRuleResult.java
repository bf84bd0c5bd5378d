/*
 * Carries a numeric code, a string status and a plain string payload.
 */
package com.pelvano.fans.model.vo;

/**
* 投票规则
*/
public class VSRuleResult {
    public int code;
    public String data;
    public String status;
}
