package com.alibaba.mobileim.kit.common;

import android.text.TextUtils;

/** Plain stand-in for the Alibaba OpenIM SDK's IMUtility (not served by any registry): the tribe nickname, or the user id when there is none. */
public class IMUtility {
    public static String getTribeShowName(String userId, String appKey, String tribeNick) {
        return TextUtils.isEmpty(tribeNick) ? userId : tribeNick;
    }
}
