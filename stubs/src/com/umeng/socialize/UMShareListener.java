package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Plain stand-in for the Umeng social SDK's UMShareListener (not served as a jar). */
public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
