/*
 * Receives a payment result through the WeChat SDK's event handler interface. onCreate builds the
 * API with the app key string, hands it the launching intent so that the result arrives in onResp,
 * and finishes the activity straight away. Incoming requests are ignored in onReq.
 */
package com.pelvano.fans.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.pelvano.fans.R;
import com.pelvano.fans.callback.PayCallBack;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat's pay answer: errCode 0 is paid, anything else failed. Shows it, as AliPayActivity does, hands it
 * on through PayCallBack (failures only to a PaySuccessCallBackPatch), then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches to onReq or onResp, with this activity as the handler.
        WXAPIFactory.createWXAPI(this, getString(R.string._wechat_app_key)).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The callback is fetched for each answer, so whichever callback is registered at that
        // moment receives the result.
        PayCallBack.PaySuccessCallBack callBack = PayCallBack.getPaySuccessCallBack();
        // errCode 0 selects the success text; every other code shows the failure text.
        Toast.makeText(this, resp.errCode == 0 ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
        // A callback that is not the Patch subtype is told only about success.
        if (resp.errCode == 0 && callBack != null) {
            callBack.wechatSuccess();
        } else if (resp.errCode != 0 && callBack instanceof PayCallBack.PaySuccessCallBackPatch) {
            ((PayCallBack.PaySuccessCallBackPatch) callBack).wechatFail();
        }
    }
}
