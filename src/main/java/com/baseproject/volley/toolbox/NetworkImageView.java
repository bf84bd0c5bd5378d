/*
 * ImageView that shows a placeholder, then the image at a url, loaded through one ImageLoader
 * shared by every instance. setImageUrl records the url, shows the default and starts a load. The
 * answer is applied only if the view's url is unchanged, so a recycled view never shows an image
 * meant for an earlier address.
 */
package com.baseproject.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baseproject.volley.VolleyError;

/**
 * 按地址加载网络图片的 ImageView，加载中或失败时显示默认图
 */
public class NetworkImageView extends ImageView {

    /**
     * Static, so all these views share one memory cache, created on the first setImageUrl; it is
     * separate from Profile's loader.
     */
    private static ImageLoader sImageLoader;

    private String mUrl;
    private int mDefaultImageId;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDefaultImageResId(int defaultImage) {
        mDefaultImageId = defaultImage;
        // Shown at once only while no url has been set; otherwise it appears on the next
        // setImageUrl or failure.
        if (mUrl == null) {
            showDefault();
        }
    }

    public void setImageUrl(final String url) {
        mUrl = url;
        // Cleared before loading so the previous image never lingers; a null or empty url stops
        // here with just the default.
        showDefault();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (sImageLoader == null) {
            sImageLoader = new ImageLoader();
        }
        // On a cache hit this listener runs synchronously inside get; on a miss the immediate call
        // carries null and is ignored.
        sImageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // A reused view may have been given another address meanwhile.
                if (url.equals(mUrl) && response.getBitmap() != null) {
                    setImageBitmap(response.getBitmap());
                }
            }
        });
    }

    /**
     * An id of 0 means no default, so the view is emptied instead.
     */
    private void showDefault() {
        if (mDefaultImageId != 0) {
            setImageResource(mDefaultImageId);
        } else {
            setImageBitmap(null);
        }
    }
}
