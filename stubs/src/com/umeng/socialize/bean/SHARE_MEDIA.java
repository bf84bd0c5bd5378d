package com.umeng.socialize.bean;

/** Plain stand-in for the Umeng social SDK's SHARE_MEDIA (not served as a jar): the platforms the app names. */
public enum SHARE_MEDIA {
    QQ, QZONE, SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE
}
