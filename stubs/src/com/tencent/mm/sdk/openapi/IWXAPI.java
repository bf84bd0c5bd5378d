package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Plain stand-in for the WeChat SDK's IWXAPI (not served as a jar): no WeChat app here, so nothing is
 * paid. A PayReq is answered as the WeChat app would, by starting the app's wxapi.WXPayEntryActivity
 * with the answer: errCode -2 (cancelled by the user) unless a test set another.
 */
public class IWXAPI {
    private static volatile int payErrCode = -2;
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    /** For tests only: the errCode that pay answers from now on (0, paid). */
    public static void setPayErrCode(int errCode) {
        payErrCode = errCode;
    }

    public boolean registerApp(String appId) {
        // Always returns false, unlike the WeChat SDK, which returns true once the app is
        // registered.
        return false;
    }

    public boolean sendReq(PayReq req) {
        context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra("_wxapi_baseresp_errcode", payErrCode).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /**
     * Always calls onResp and returns true, even for an intent that did not come from WeChat.
     */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -2);
        handler.onResp(resp);
        return true;
    }
}
