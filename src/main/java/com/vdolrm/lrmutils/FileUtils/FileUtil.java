/*
 * File helpers: null-tolerant existence checks, and saving a bitmap after making sure its folder
 * exists.
 */
package com.vdolrm.lrmutils.FileUtils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件操作
 */
public class FileUtil {

    public static boolean isFileExists(String path) {
        // A null path returns false instead of throwing.
        return path != null && isFileExists(new File(path));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 把位图保存到文件filePath（目录dir不存在时先创建），isJpg为false时存为PNG
     */
    public static boolean saveBitmapToFile(String dir, Bitmap bitmap, String filePath, boolean isJpg, int quality) throws IOException {
        File folder = new File(dir);
        // Returns false only when the folder is missing and cannot be created.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        // filePath is used as given and is not resolved against dir.
        OutputStream out = new FileOutputStream(filePath);
        try {
            return bitmap.compress(isJpg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, quality, out);
        } finally {
            // Closing in finally releases the file even when compress throws.
            out.close();
        }
    }
}
