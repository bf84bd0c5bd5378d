/*
 * Reads the app's version name and the leading major number of the Android release string.
 */
package com.vdolrm.lrmutils.OtherUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 版本信息
 */
public class VersionUtil {

    /**
     * 应用的版本名，如 1.2.0
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup gives an empty name.
            return "";
        }
    }

    /**
     * Android系统的主版本号，如 5.0.1 返回 5
     */
    public static int getAndroidVerson() {
        String release = Build.VERSION.RELEASE;
        int i = 0;
        while (i < release.length() && Character.isDigit(release.charAt(i))) {
            i++;
        }
        // Only the leading digits count: 5.0.1 gives 5, and a release that starts with no digit
        // gives 0.
        return i == 0 ? 0 : Integer.parseInt(release.substring(0, i));
    }
}
