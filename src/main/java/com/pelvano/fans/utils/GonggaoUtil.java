/*
 * Remembers which announcement ids were already shown, as one comma-terminated string in shared
 * preferences; saving appends "id," and checking splits that string and compares whole entries.
 */
package com.pelvano.fans.utils;

import android.text.TextUtils;
import android.util.Log;

import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public class GonggaoUtil {


    /**
     * 添加通告id
     */
    public static void saveHasShowedGonggaoId(String gonggaoId) {
        try {
            String oldDontCare = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), "hasShowedGonggao", "hasShowedGonggaoId", "");

            // Appends without looking for an existing entry, so saving the same id twice stores it
            // twice; checks still match it.
            SharedPreferencesUtil.setParam(UIUtils.getContext(), "hasShowedGonggao", "hasShowedGonggaoId", oldDontCare + gonggaoId + ",");
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


    public static boolean checkHasShowedGonggaoId(String gonggaoId) {
        boolean isShowed = false;
        // A null or empty id counts as not shown, without reading preferences.
        if(TextUtils.isEmpty(gonggaoId)){
            return isShowed;
        }
        try {
            //已显示过的通告id，以逗号分隔
            String old = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), "hasShowedGonggao", "hasShowedGonggaoId", "");

            Log.d("lrm", "old blacklist=" + old);
            // Drops the trailing comma, e.g. "7,12," becomes "7,12" and splits into "7" and "12";
            // the exact equals below means "1" doesn't match "12".
            if (com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(old) && old.lastIndexOf(",") == (old.length() - 1)) {
                old = old.substring(0, old.length() - 1);
            }

            String[] split = old.split(",");
            for (String str : split) {
                if (str.equals(gonggaoId)) {
                    isShowed = true;
                    break;
                }
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return isShowed;
    }

}
