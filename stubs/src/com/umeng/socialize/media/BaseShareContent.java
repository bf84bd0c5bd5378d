package com.umeng.socialize.media;

/** Plain stand-in for the old Umeng social SDK's share contents (not served as a jar): nothing is shared, so nothing is kept. */
public abstract class BaseShareContent {
    public void setShareContent(String shareContent) {
    }

    public void setTitle(String title) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void setShareImage(UMImage shareImage) {
    }
}
