/*
 * Picasso transformation that redraws a bitmap with rounded corners whose radius is the shorter
 * side divided by radiusCompression. The key includes that value, so results with different
 * rounding are cached separately.
 */
package com.eltera.lib_base.base_widght;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso 变换：圆角图片，圆角半径 = 短边 / 圆角压缩值（压缩值越大圆角越小）
 */
public class RoundCornerTransform implements Transformation {

    private final int radiusCompression;

    public RoundCornerTransform(int radiusCompression) {
        this.radiusCompression = radiusCompression;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // A 400x300 bitmap with a compression of 10 gives radius 30; a compression of 0 does not
        // throw, because float division gives Infinity.
        float radius = Math.min(width, height) / (float) radiusCompression;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // The source is always recycled, since a new bitmap is always returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "roundcorner" + radiusCompression;
    }
}
