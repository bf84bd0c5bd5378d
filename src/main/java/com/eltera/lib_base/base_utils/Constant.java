/*
 * Holds the app's storage paths: fixed folders under the external storage root, and a picture
 * cache folder that is chosen at call time.
 */
package com.eltera.lib_base.base_utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录
 */
public class Constant {
    /**
     * 应用在sd卡上的根目录
     */
    public static final String mulu_root = Environment.getExternalStorageDirectory().getPath() + "/fans/";
    /**
     * 下载文件（如新版本apk）的目录
     */
    public static final String mulu_file_cache = mulu_root + "file_cache/";

    /**
     * 压缩后图片的缓存目录
     */
    public static String getPicCacheDir(Context context) {
        // getExternalCacheDir gives null when shared storage is unavailable, and then the internal
        // cache is used, giving <cache>/pic.
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        return new File(cache, "pic").getPath();
    }
}
