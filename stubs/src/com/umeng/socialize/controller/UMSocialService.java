package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Plain stand-in for the old Umeng social SDK's UMSocialService (not served as a jar). Shares
 * nothing: the share board is never shown and no sign-in is started.
 */
public class UMSocialService {
    private final Config config = new Config();

    public Config getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
    }

    public void openShare(Activity activity, boolean forceLogin) {
    }

    public static class Config {
        public void removePlatform(SHARE_MEDIA... platforms) {
        }

        public void setPlatformOrder(SHARE_MEDIA... platforms) {
        }

        public void setSsoHandler(UMSsoHandler handler) {
        }

        /** No sign-in is started here, so no request code has a handler. */
        public UMSsoHandler getSsoHandler(int requestCode) {
            return null;
        }
    }
}
