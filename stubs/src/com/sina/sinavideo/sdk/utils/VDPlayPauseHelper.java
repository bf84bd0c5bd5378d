package com.sina.sinavideo.sdk.utils;

import android.content.Context;

/** Plain stand-in for the Sina video SDK's VDPlayPauseHelper (not served as a jar): there is no player to toggle. */
public class VDPlayPauseHelper {
    public VDPlayPauseHelper(Context context) {
    }

    public void doClick() {
    }
}
