package com.umeng.openim;

import android.content.Context;

/** Plain stand-in for Umeng's OpenIMAgent (not served as a jar): init is accepted. */
public class OpenIMAgent {
    private static OpenIMAgent instance;

    public static synchronized OpenIMAgent getInstance(Context context) {
        if (instance == null) {
            instance = new OpenIMAgent();
        }
        return instance;
    }

    public void init() {
    }
}
