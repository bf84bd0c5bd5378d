/*
 * Builds and sends a WeChat app payment request for a prepay id issued elsewhere, signing it
 * locally with an MD5 digest. pay reuses one static IWXAPI, created from the first activity it is
 * given, and registers the app id on every call before sending.
 */
package com.pelvano.fans.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.baseproject.utils.logger.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;

public class WeChatPayUtil {
    private static final String TAG = "wechatpay";
    private static IWXAPI api;

    public static void pay(Activity activity,String prepayId, String nonceStr) {
        if (TextUtils.isEmpty(prepayId) || TextUtils.isEmpty(nonceStr) || activity == null) {
            // Missing input returns silently, with no toast.
            return;
        }
        if(api == null){
            api = WXAPIFactory.createWXAPI(activity, UIUtils.getString(R.string._wechat_app_key));
        }

        api.registerApp(UIUtils.getString(R.string._wechat_app_key));

        PayReq request = new PayReq();
        request.appId = UIUtils.getString(R.string._wechat_app_key);
        request.partnerId = UIUtils.getString(R.string._wechat_shanghu_id);
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        // Seconds since the epoch, as a decimal string.
        request.timeStamp = (System.currentTimeMillis() / 1000) + "";
        request.packageValue = "Sign=WXPay";
        // Parameter names appear in ascending ASCII order, and the same values are also set on the
        // request. Changing either the order or a field breaks the match between the sign and the
        // request.
        String a = "appid=" + request.appId + "&noncestr=" + request.nonceStr + "&package="
                + request.packageValue + "&partnerid=" + request.partnerId + "&prepayid="
                + request.prepayId + "&timestamp=" + request.timeStamp;
        Logger.d(TAG,"a = " + a);
        //注意key
        String stringSignTemp = a + "&key=" + UIUtils.getString(R.string._wechat_const_key);

        Logger.d(TAG,"stringSignTemp = " + a + "&key=***");

        String md5 = Md5Util.getMD5(stringSignTemp);
        Logger.d(TAG, "md5 = " + md5);
        if (!TextUtils.isEmpty(md5)) {

            // The upper-cased hex digest becomes the sign. The sendReq result is only logged, not
            // reported to the caller.
            String sign = md5.toUpperCase();
            Logger.d(TAG, "sign = " + sign);
            request.sign = sign;

            boolean isSuc = api.sendReq(request);
            Logger.d(TAG,"isSuc = " + isSuc);
        }else {
            Toast.makeText(activity,"调用失败,请更换其他支付方式或稍后重试",Toast.LENGTH_SHORT).show();
        }
    }
}
