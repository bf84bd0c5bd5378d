/*
 * Adds the boolean data field to the common status and error fields.
 */
package com.eltera.lib_base.base_bean;

/**
 * Reply of send_code.json: data is true when the code was sent.
 */
public class VerivicationCodeBean extends BaseBean {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
