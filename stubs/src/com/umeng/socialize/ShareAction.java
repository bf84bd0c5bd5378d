package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Plain stand-in for the Umeng social SDK's ShareAction (not served as a jar). Shares nothing, so
 * nothing is kept: share() answers onCancel, unless a test queued a success with {@link #addNextResult()}.
 */
public class ShareAction {
    private static int results;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    /** For tests only: the next share() answers onResult. */
    public static synchronized void addNextResult() {
        results++;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public void share() {
        boolean success;
        synchronized (ShareAction.class) {
            success = results > 0;
            if (success) {
                results--;
            }
        }
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onResult(platform);
        } else {
            listener.onCancel(platform);
        }
    }
}
