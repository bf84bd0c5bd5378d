package com.zzhoujay.richtext.callback;

import java.util.List;

/** Plain stand-in for RichText's OnImageClickListener (not served as a jar). */
public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
