package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** Plain stand-in for the Umeng social SDK's UMImage (not served as a jar): nothing is shared, so nothing is kept. */
public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }
}
