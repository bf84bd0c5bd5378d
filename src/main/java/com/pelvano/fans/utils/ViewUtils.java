/*
 * Sizes an image view from pixel dimensions embedded in its URL. convertImageUrlImageScale takes
 * height/width from a name ending in _W_H.jpg, and getImageNewLayoutParams applies that ratio to a
 * width of the screen width minus ScreenUtil.dip2px(context, 65).
 */
package com.pelvano.fans.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baseproject.utils.logger.Logger;
import com.lanravio.library.pulltorefresh.internal.Utils;

public class ViewUtils {
    private static final String TAG = Utils.class.getSimpleName();

    public static ViewGroup.LayoutParams getImageNewLayoutParams(Context context, ViewGroup.LayoutParams lp, String url){
        double scale = ViewUtils.convertImageUrlImageScale(url);
        if (scale != 0) {
            int width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 65);
            int height = (int) (Math.abs((width * scale)));
            lp.height = height;
            return lp;
        }
        // When no ratio is found, the passed params are left untouched and null is returned, so
        // callers must check for null.
        return null;
    }
    public static double convertImageUrlImageScale(String url) {
        double scale = 0;
        try {
            if (url != null && !TextUtils.isEmpty(url)) {
                if (url.endsWith(".jpg")) {
                    int length = url.length();
                    length -= 4;
                    String newUrl = url.substring(0, length);
                    // For "pic_600_400.jpg" the stripped name splits into [pic, 600, 400], giving
                    // width 600, height 400 and scale 0.667. A non-numeric part throws an
                    // exception that is caught here, leaving the scale at 0.
                    String[] s2 = newUrl.split("_");

                    if (s2.length >= 2) {
                        int width = Integer.parseInt(s2[s2.length - 2]);
                        int height = Integer.parseInt(s2[s2.length - 1]);
                        Logger.d(TAG, "width : " + width + ",height : " + height);
                        scale = (height / (double) width);//计算比例
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return scale;
    }
}
