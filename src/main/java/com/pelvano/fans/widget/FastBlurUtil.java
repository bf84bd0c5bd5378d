/*
 * Downloads an image, shrinks it by scaleRatio, then runs a sliding-window box blur twice in each
 * direction over the small pixel array and wraps the result in a new ARGB_8888 bitmap. blurRows
 * does one horizontal pass and transposes its output, so the next call blurs the other axis.
 */
package com.pelvano.fans.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 下载网络图片并做模糊处理（先缩小再盒式模糊），用作背景。需在子线程调用。
 */
public class FastBlurUtil {

    private static final int RADIUS = 8;

    /**
     * @param scaleRatio 缩小倍数，越大越快也越模糊
     * @return 模糊后的图片；下载或解码失败时为 null
     */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        Bitmap origin;
        try {
            InputStream in = new URL(url).openStream();
            origin = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (origin == null) {
            return null;
        }
        // Integer division with a floor of 1 keeps tiny images at a valid size: 1000×600 at ratio
        // 10 becomes 100×60; a ratio of 0 throws ArithmeticException.
        int w = Math.max(1, origin.getWidth() / scaleRatio);
        int h = Math.max(1, origin.getHeight() / scaleRatio);
        Bitmap small = Bitmap.createScaledBitmap(origin, w, h, true);
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each call blurs the rows and writes them transposed, so two calls blur both directions;
        // the second round brings the box blur close to a Gaussian.
        for (int i = 0; i < 2; i++) {
            blurRows(pixels, tmp, w, h);
            blurRows(tmp, pixels, h, w);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static void blurRows(int[] in, int[] out, int w, int h) {
        // Window of 17 pixels centred on x; past either end of a row the edge pixel is repeated by
        // clamping the index, so even rows shorter than 17 still average 17 samples.
        int div = RADIUS * 2 + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Writes the average for column x of row y into its transposed slot, then slides
                // the window right by adding pixel x+9 and dropping x-8; the largest sum, 17×255,
                // fits easily in an int.
                out[x * h + y] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | b / div;
                int add = in[row + Math.min(x + RADIUS + 1, w - 1)];
                int sub = in[row + Math.max(x - RADIUS, 0)];
                a += (add >>> 24) - (sub >>> 24);
                r += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }
}
