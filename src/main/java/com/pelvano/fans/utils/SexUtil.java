/*
 * Maps the API's sex values to a display word and an icon. en2Cn gives "" for any other value,
 * while en2ImageResource shows the boy icon for everything but "female", null included.
 */
package com.pelvano.fans.utils;

import com.pelvano.fans.R;

/**
 * 性别：接口中为 male / female
 */
public class SexUtil {

    public static String en2Cn(String sex) {
        if ("male".equals(sex)) {
            return "男";
        } else if ("female".equals(sex)) {
            return "女";
        }
        return "";
    }

    public static int en2ImageResource(String sex) {
        return "female".equals(sex) ? R.drawable.gener_girl : R.drawable.gener_boy;
    }
}
