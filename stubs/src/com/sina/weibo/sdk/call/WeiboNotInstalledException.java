package com.sina.weibo.sdk.call;

/** Plain stand-in for the old Weibo SDK's WeiboNotInstalledException (not served as a jar). */
public class WeiboNotInstalledException extends Exception {
    public WeiboNotInstalledException(String message) {
        super(message);
    }
}
