package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Plain stand-in for Banner's ImageLoader (not served as a jar). */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
