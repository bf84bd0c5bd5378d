/*
 * Holder pairing an android Movie with a Bitmap for display.
 */
package com.pelvano.fans.model.vo;

import android.graphics.Bitmap;
import android.graphics.Movie;

/**
 * 显示gif动图对象
 */
public class GifData {
    public Movie movie;
    public Bitmap bitmap;
}
