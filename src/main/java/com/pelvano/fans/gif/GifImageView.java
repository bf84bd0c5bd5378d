/*
 * Shows an animated GIF in an ImageView. setBytes decodes the bytes once, and startAnimation then
 * steps through the frames with a Runnable that posts itself again on the view's message queue.
 * startAnimation must follow setBytes. Single mode and the stop listener are read on every step,
 * so they may be set at any time. Playback halts on detach and does not resume when the view is
 * attached again.
 */
package com.pelvano.fans.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * Plays GIF bytes: Glide's GifDecoder decodes each frame, which stays for its own delay. In single
 * mode the GIF plays once and then OnAnimationStop is told; otherwise it loops until the view
 * leaves the window.
 */
public class GifImageView extends ImageView {
    /**
     * null means there is nothing to play; setBytes stores a decoder only when it read the bytes
     * OK and found at least one frame.
     */
    private GifDecoder mDecoder;
    private boolean mSingleMode;
    private OnAnimationStop mOnAnimationStop;

    public interface OnAnimationStop {
        void onAnimationStop();
    }

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            // The last frame has had its time: a single play ends here.
            if (mSingleMode && mDecoder.getCurrentFrameIndex() == mDecoder.getFrameCount() - 1) {
                if (mOnAnimationStop != null) {
                    mOnAnimationStop.onAnimationStop();
                }
                return;
            }
            mDecoder.advance();
            setImageBitmap(mDecoder.getNextFrame());
            // A delay under 20 ms, including 0, becomes 20 ms, so a zero-delay GIF cannot repost
            // itself back to back.
            postDelayed(this, Math.max(mDecoder.getNextDelay(), 20));
        }
    };

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * null, or bytes that are no GIF, leave nothing to play.
     */
    public void setBytes(byte[] bytes) {
        // mNextFrame reads mDecoder without a null check, so the pending step is removed before
        // the decoder is dropped.
        removeCallbacks(mNextFrame);
        mDecoder = null;
        if (bytes == null) {
            return;
        }
        GifDecoder decoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
                // A frame may still be on screen; the garbage collector takes it later.
            }
        });
        if (decoder.read(bytes) == GifDecoder.STATUS_OK && decoder.getFrameCount() > 0) {
            mDecoder = decoder;
        }
    }

    /**
     * Plays from the first frame.
     */
    public void startAnimation() {
        removeCallbacks(mNextFrame);
        if (mDecoder != null) {
            mDecoder.resetFrameIndex();
            post(mNextFrame);
        }
    }

    public void setSingleMode(boolean singleMode) {
        mSingleMode = singleMode;
    }

    public void setOnAnimationStop(OnAnimationStop onAnimationStop) {
        mOnAnimationStop = onAnimationStop;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mNextFrame);
    }
}
