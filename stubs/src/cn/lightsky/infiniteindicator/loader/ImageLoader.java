package cn.lightsky.infiniteindicator.loader;

import android.content.Context;
import android.widget.ImageView;

/** Plain stand-in for InfiniteIndicator's ImageLoader (not served as a jar). */
public interface ImageLoader {
    void initLoader(Context context);

    void load(Context context, ImageView targetView, Object res);
}
