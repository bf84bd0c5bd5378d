package com.alibaba.mobileim.utility;

import android.content.Context;
import android.widget.Toast;

/** Plain stand-in for the Alibaba OpenIM SDK's ToastHelper (not served by any registry). */
public class ToastHelper {
    public static void showToastMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
