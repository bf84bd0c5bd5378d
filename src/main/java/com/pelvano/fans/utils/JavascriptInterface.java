/*
 * Adds nothing of its own: it only passes the context to JavascriptInterface2PhotoView and
 * inherits all of that class's behaviour.
 */
package com.pelvano.fans.utils;

import android.content.Context;

/**
 * 详情页WebView中"imagelistner"的图片点击，同 JavascriptInterface2PhotoView
 */
public class JavascriptInterface extends JavascriptInterface2PhotoView {
    public JavascriptInterface(Context context) {
        super(context);
    }
}
