/*
 * The real class attaches zooming to an ImageView; this stub keeps only its listener type.
 */
package uk.co.senab.photoview;

import android.view.View;

/** Plain stand-in for PhotoView's PhotoViewAttacher (not served as a jar): only its tap listener type. */
public class PhotoViewAttacher {
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
