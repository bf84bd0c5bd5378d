package com.sina.sinavideo.sdk.dlna;

import android.content.Context;

/** Plain stand-in for the Sina video SDK's DLNAController (not served as a jar): no casting device here. */
public class DLNAController {
    public static boolean mIsDLNA;
    private static DLNAController instance;

    public static synchronized DLNAController getInstance(Context context) {
        if (instance == null) {
            instance = new DLNAController();
        }
        return instance;
    }

    public void onClickPlay() {
    }
}
