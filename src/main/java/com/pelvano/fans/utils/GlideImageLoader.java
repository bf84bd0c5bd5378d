/*
 * Connects the banner library's image-loading hook to Glide: each banner path, of whatever type,
 * goes straight to Glide for that ImageView, tied to the given context.
 */
package com.pelvano.fans.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner用Glide加载图片
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
