/*
 * Holds the application Context set at startup and a lazily created ImageLoader handed out by
 * getImageLoader.
 */
package com.baseproject.utils;

import android.content.Context;

import com.baseproject.volley.toolbox.ImageLoader;

/**
 * 全局信息，mContext由应用启动时设置
 */
public class Profile {
    public static Context mContext;
    private static ImageLoader imageLoader;

    public static ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader();
        }
        return imageLoader;
    }
}
