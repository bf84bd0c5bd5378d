/*
 * Gson fills these fields from the reply's keys of the same names; missing keys leave status false
 * and the strings null.
 */
package com.eltera.lib_base.base_bean;

/**
 * The common part of every reply: {"status":true|false,"error_code":...,"error":"..."}.
 */
public class BaseBean {
    private boolean status;
    private String error_code;
    private String error;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
