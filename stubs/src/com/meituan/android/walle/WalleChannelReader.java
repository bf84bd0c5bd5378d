package com.meituan.android.walle;

import android.content.Context;

/** Plain stand-in for Walle's WalleChannelReader (not served as a jar): an unsigned package holds no channel. */
public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
