/*
 * Wraps Weibo SDK setup and search launching behind one lazily created instance whose AuthInfo
 * carries the app key, redirect URL and permission scope. The search entry points build a query
 * string from a map. They then either start a VIEW intent on the sinaweibo searchall scheme or, on
 * the web path, build an m.weibo.cn URL and pass it to gotoWebActivity. The second search method
 * validates its map first and leaves query building and launching to CommonUtils.
 */
package com.pelvano.fans.utils.weibo_sdk_util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.call.WeiboNotInstalledException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WeiboUtils {

    private AuthInfo authInfo;
    /**
     * Created on the first getInstance call and then reused, so the Activity passed on any later
     * call is ignored.
     */
    private static WeiboUtils instance;

    public static WeiboUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new WeiboUtils(activity);
        }
        return instance;
    }

    private WeiboUtils(Activity activity) {
        authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    /**
     * queryHtml为false时通过微博客户端搜索，否则走网页搜索
     *
     * @param activity
     */
    public void openWeiboSearchPage(Activity activity, String searchKey, boolean queryHtml) {
        if (!queryHtml) {
            // 1.客户端搜索页面
            String weiboSearch = "sinaweibo://searchall?";
            HashMap<String, String> property = new HashMap();
            property.put("q", searchKey);
            Intent intent = createScheme(weiboSearch, property);
            // Any exception from starting the activity, such as no app handling the scheme, is
            // swallowed, so the caller gets no signal.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            // 2.网页搜索页面
            String url = "https://m.weibo.cn/p/100103type=1&";
            HashMap<String, String> property = new HashMap();
            property.put("q", searchKey);
            String scheme = schemeAddProperty(url, property);
            gotoWebActivity(scheme);
        }
    }

    private Intent createScheme(String url, HashMap property) {
        String scheme = schemeAddProperty(url, property);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        return intent;
    }

    private String schemeAddProperty(String url, HashMap property) {
        String scheme = url + "luicode=10000360&&lfid=OP_" + authInfo.getAppKey();
        if (property != null) {
            Iterator iter = property.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                scheme = scheme + "&" + entry.getKey().toString() + "=" + entry.getValue().toString();
            }
        }
        return scheme;
    }

    private void gotoWebActivity(String scheme) {
    }

    /**
     * Throws RuntimeException when context or the map is null or the q value is empty, before any
     * URI is built.
     */
    public void openWeiboSearchPage2(Context context, HashMap<String,String> property) throws WeiboNotInstalledException {
        if (context == null) {
            throw new RuntimeException ("context不能为空");
        } else if(property == null) {
            throw new RuntimeException ("搜索内容不能为空");
        }else if(TextUtils.isEmpty (property.get ("q"))){
            throw new RuntimeException ("搜索内容不能为空");
        }
        //微博协议搜索传递参数
        StringBuilder builder = new StringBuilder("sinaweibo://searchall?");
        if (property != null)
            builder.append(CommonUtils.buildUriQuery(property));

        //指定包名时打开对应客户端
        if (property != null && !TextUtils.isEmpty (property.get ("packagename"))){
            StringBuilder builders = new StringBuilder("sinaweibo://searchall?");
            if (property != null)
                builders.append(CommonUtils.buildUriQuery(property));
            CommonUtils.openWeiboActivity(context, Intent.ACTION_VIEW,
                    builder.toString(), property.get ("packagename"));
        }else {
            CommonUtils.openWeiboActivity(context, Intent.ACTION_VIEW,
                    builder.toString(), null);
        }
    }
}
