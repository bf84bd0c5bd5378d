package com.tencent.mm.sdk.modelbase;

/** Plain stand-in for the WeChat SDK's BaseResp (not served as a jar): errCode 0 is paid, -2 cancelled by the user. */
public class BaseResp {
    public int errCode;
}
