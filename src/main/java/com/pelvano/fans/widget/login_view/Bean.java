/*
 * Serializable pair of a message string and an image resource id, both public mutable fields.
 */
package com.pelvano.fans.widget.login_view;

import java.io.Serializable;

public class Bean implements Serializable {
    public String message;
    public int imageResId;

    public Bean(String message, int imageResId) {
        this.message = message;
        this.imageResId = imageResId;
    }
}
