package com.sina.sinavideo.coreplayer.util;

import android.util.Log;

/** Plain stand-in for the Sina video SDK's LogS (not served as a jar). */
public class LogS {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
