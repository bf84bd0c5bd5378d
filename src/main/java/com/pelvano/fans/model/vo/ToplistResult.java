/*
 * Wraps a single Toplist with string status and code fields.
 */
package com.pelvano.fans.model.vo;

/**
 * Toplist Single
 */
public class ToplistResult {
    public String status;
    public String code;
    public Toplist data;
}
