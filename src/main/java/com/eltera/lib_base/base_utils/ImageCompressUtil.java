/*
 * Reads only an image file's dimensions and shrinks them to the screen width, keeping the aspect
 * ratio.
 */
package com.eltera.lib_base.base_utils;

import android.graphics.BitmapFactory;

import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;

/**
 * 图片压缩尺寸
 */
public class ImageCompressUtil {

    /**
     * 按屏幕宽度等比缩小后的宽高 {宽, 高}；图片不比屏幕宽时保持原尺寸
     */
    public static int[] getImageScaleNum(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the bounds, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        int screenWidth = UIUtils.getScreenWidth(UIUtils.getContext());
        if (width > screenWidth) {
            // The long cast keeps height * screenWidth from overflowing int; for example,
            // 4000x3000 on a 1080 screen gives 3000*1080/4000 = 810.
            height = (int) ((long) height * screenWidth / width);
            width = screenWidth;
        }
        return new int[]{width, height};
    }
}
