/*
 * Subclass of NetworkImageView that adds no behavior of its own. Its three constructors pass
 * straight to the superclass's, which lets it be declared in layouts as well as built in code.
 */
package com.pelvano.fans.gif;

import android.content.Context;
import android.util.AttributeSet;

import com.baseproject.volley.toolbox.NetworkImageView;

public class GifNetworkImageView extends NetworkImageView {
    public GifNetworkImageView(final Context context) {
        super(context);
    }

    public GifNetworkImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GifNetworkImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
