/*
 * All four loaders build a Glide request with placeholder and error images and hand it to show().
 * show() sets centre-crop when defaultBili is false and then starts the load. The GIF variants
 * decode as animations and cache the source data. The width-only GIF form asks for a height of
 * half the width.
 */
package com.pelvano.fans.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide加载图片。defaultBili为true时按ImageView自身的scaleType显示，为false时裁剪填满ImageView
 */
public class GlideUtils {

    public static void setBitmap(Context context, ImageView imageView, String url, int placeholder, int error, boolean defaultBili) {
        show(Glide.with(context).load(url).placeholder(placeholder).error(error), imageView, defaultBili);
    }

    public static void setBitmap(Context context, ImageView imageView, String url, int placeholder, int error,
                                 int width, int height, boolean defaultBili) {
        show(Glide.with(context).load(url).placeholder(placeholder).error(error).override(width, height), imageView, defaultBili);
    }

    /**
     * 宽为width、高为其一半的动图
     */
    public static void setBitmapAsGif(Context context, ImageView imageView, String url, int placeholder, int error,
                                      int width, boolean defaultBili) {
        // For example, a width of 300 requests a 300 x 150 GIF; with an odd width the integer
        // halving rounds down, so 301 also gives 150.
        setBitmapAsGif(context, imageView, url, placeholder, error, width, width / 2, defaultBili);
    }

    public static void setBitmapAsGif(Context context, ImageView imageView, String url, int placeholder, int error,
                                      int width, int height, boolean defaultBili) {
        // DiskCacheStrategy.SOURCE keeps the original downloaded bytes on disk, so the GIF can be
        // decoded again later without fetching it again.
        show(Glide.with(context).load(url).asGif().placeholder(placeholder).error(error)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).override(width, height), imageView, defaultBili);
    }

    private static void show(GenericRequestBuilder<?, ?, ?, ?> request, ImageView imageView, boolean defaultBili) {
        // When defaultBili is true the view's current scale type is left alone; centre-crop set
        // here stays on the view for later loads into it.
        if (!defaultBili) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        request.into(imageView);
    }
}
