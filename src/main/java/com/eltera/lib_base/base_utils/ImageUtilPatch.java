/*
 * Reads an image file's pixel width and height without decoding its pixels and returns them as
 * {width, height}.
 */
package com.eltera.lib_base.base_utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.vdolrm.lrmutils.FileUtils.FileUtil;

public class ImageUtilPatch
{

    public static int[] getPicSize(String path)
    {
        // Stays {0, 0} when the path is empty or the file does not exist.
        int[] array = new int[2];

        if (!TextUtils.isEmpty(path)
                && FileUtil.isFileExists(path))
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header bounds are read, so no pixel memory is allocated; decodeFile returns
            // null here and the sizes are written into options.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            Log.e("lrm", "Bitmap Height == " + options.outHeight);
            Log.e("lrm", "Bitmap Width == " + options.outWidth);

            array[0] = options.outWidth;
            array[1] = options.outHeight;
        }

        return array;
    }
}
