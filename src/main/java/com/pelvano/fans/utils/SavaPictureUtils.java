/*
 * Writes a bitmap as a full-quality JPEG into the app's picture folder, named by the current time.
 * A successful save is announced to the media scanner, and a toast reports the result. The URL
 * variant first has Glide download the image as a bitmap and then saves it the same way. The two
 * name helpers split a URL at its last slash.
 */
package com.pelvano.fans.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到相册
 */
public class SavaPictureUtils {

    public static void saveImageToGallery(Activity activity, Bitmap bitmap) {
        PhotoAddPicSaveToLocalUtil.createDir();
        // The current time in milliseconds serves as a file name, for example 1500000000000.jpg.
        File file = new File(PhotoAddPicSaveToLocalUtil.PIC_DIR, System.currentTimeMillis() + ".jpg");
        boolean saved;
        // try-with-resources closes the stream before the scan broadcast below, so the scanner
        // sees the finished file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        if (saved) {
            // The scan broadcast goes out only on success, so a failed or partial file is never
            // announced to the gallery.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        // The success message names the folder, not the file.
        Toast.makeText(activity, saved ? "图片已保存到 " + file.getParent() : "保存失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 先下载网络图片再保存
     */
    public static void saveImageToGallery(final Activity activity, String url) {
        // asBitmap decodes the download to a Bitmap, even for GIFs, so the same JPEG saving path
        // is used for any image.
        Glide.with(activity).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                saveImageToGallery(activity, resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 网址中的文件名，如 http://a.example/b/c.jpg 返回 c.jpg
     */
    public static String getFileName(String url) {
        // With no slash, lastIndexOf returns -1 and the whole string is returned; a URL ending in
        // a slash gives "".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 网址中文件名前的部分，如 http://a.example/b/c.jpg 返回 http://a.example/b/
     */
    public static String getFilePath(String url) {
        // With no slash, this returns ""; the result keeps its trailing slash, so getFilePath plus
        // getFileName rebuilds the URL.
        return url.substring(0, url.lastIndexOf('/') + 1);
    }
}
