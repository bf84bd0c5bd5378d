package com.tencent.mm.sdk.modelpay;

/** Plain stand-in for the WeChat SDK's PayReq (not served as a jar). */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
