package com.pelvano.fans.utils.weibo_sdk_util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.call.WeiboNotInstalledException;

import java.util.HashMap;

/**
 * 打开微博的用户主页、搜索页和其他页面：queryHtml为false时用微博客户端打开，没有客户端或为true时打开网页
 */
public class WeiboPageUtils {

    private static WeiboPageUtils instance;
    private Context context;
    private AuthInfo authInfo;

    public static WeiboPageUtils getInstance(Context context, AuthInfo authInfo) {
        if (instance == null) {
            instance = new WeiboPageUtils();
        }
        instance.context = context;
        instance.authInfo = authInfo;
        return instance;
    }

    public void startUserMainPage(String uid, boolean queryHtml) {
        open("sinaweibo://userinfo?uid=" + Uri.encode(uid), "https://m.weibo.cn/u/" + Uri.encode(uid) + "?", queryHtml);
    }

    public void openWeiboSearchPage(String searchKey, boolean queryHtml) {
        String q = "q=" + Uri.encode(searchKey);
        open("sinaweibo://searchall?" + q, "https://m.weibo.cn/p/100103type=1&" + q, queryHtml);
    }

    public void startOtherPage(String url, HashMap<String, String> params) {
        open(null, url + CommonUtils.buildUriQuery(params), true);
    }

    private void open(String clientUri, String webUrl, boolean queryHtml) {
        // Source parameters built from the app key; they are appended to whichever address is
        // finally opened.
        String from = "luicode=10000360&lfid=OP_" + authInfo.getAppKey();
        try {
            if (!queryHtml) {
                try {
                    CommonUtils.openWeiboActivity(context, Intent.ACTION_VIEW, clientUri + "&" + from, null);
                    return;
                } catch (WeiboNotInstalledException e) {
                    // 没有微博客户端，打开网页
                }
            }
            // Client URIs already contain '?', so from joins them with '&'; a web URL ending in
            // '?' takes from directly, e.g. uid 123 gives m.weibo.cn/u/123?luicode=..., while
            // other URLs get '&' first.
            CommonUtils.openWeiboActivity(context, Intent.ACTION_VIEW, webUrl + (webUrl.endsWith("?") ? "" : "&") + from, null);
        } catch (WeiboNotInstalledException e) {
            e.printStackTrace();
        }
    }
}
