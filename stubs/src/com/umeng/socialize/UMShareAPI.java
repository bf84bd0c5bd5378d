package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayDeque;
import java.util.Map;

/**
 * Plain stand-in for the Umeng social SDK's UMShareAPI (not served as a jar). Signs nobody in:
 * each call answers onCancel, unless a test queued a result with {@link #addNextResult(Map)}.
 */
public class UMShareAPI {
    private static final ArrayDeque<Map<String, String>> RESULTS = new ArrayDeque<>();
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests only: the next authorization or profile call answers onComplete with this data. */
    public static synchronized void addNextResult(Map<String, String> data) {
        RESULTS.add(data);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener);
    }

    /**
     * Does nothing, unlike Umeng, which passes the result on to finish a sign-in. Answers here
     * come only from queued results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data;
        synchronized (UMShareAPI.class) {
            data = RESULTS.poll();
        }
        if (data == null) {
            listener.onCancel(platform, 0);
        } else {
            listener.onComplete(platform, 0, data);
        }
    }
}
