/*
 * Helpers for calling the Weibo client: one turns a parameter map into a query string, the other
 * fires a view intent and reports a missing handler as WeiboNotInstalledException.
 */
package com.pelvano.fans.utils.weibo_sdk_util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sina.weibo.sdk.call.WeiboNotInstalledException;

import java.util.HashMap;
import java.util.Map;

/**
 * 拼微博协议的参数并打开页面
 */
public class CommonUtils {

    /**
     * 如 {q=abc, packagename=x} 返回 q=abc&packagename=x，值经过URL编码
     */
    public static String buildUriQuery(HashMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // HashMap has no fixed order, so the pairs can come out in any order; keys are appended
        // unencoded, and an empty map yields an empty string.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(Uri.encode(entry.getValue()));
        }
        return builder.toString();
    }

    /**
     * @param packageName 调用方（本应用）的包名，带给微博，可为null
     * @throws WeiboNotInstalledException 没有能打开uri的应用时
     */
    public static void openWeiboActivity(Context context, String action, String uri, String packageName) throws WeiboNotInstalledException {
        Intent intent = new Intent(action, Uri.parse(uri));
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(packageName)) {
            intent.putExtra("packagename", packageName);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new WeiboNotInstalledException("没有找到微博客户端");
        }
    }
}
