package com.tencent.mm.sdk.modelbase;

/** Plain stand-in for the WeChat SDK's BaseReq (not served as a jar). */
public class BaseReq {
}
