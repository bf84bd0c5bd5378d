/*
 * Starts a wallet top-up through WeChat Pay. It sends the same four fields as the Alipay top-up,
 * signed and posted to a different endpoint. The callback passes the whole PayWechatBean to
 * onSuccess once checkResponseIsNotNull accepts it.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.PayWechatBean;

import java.util.HashMap;

/**
 * 钱包微信充值的model
 */
public class WalletChongzhiWechatModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();

    public WalletChongzhiWechatModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args are the uid, the recharge type, the coin count ("family_bi") and the money ("rmb"), and
     * all are required by index.
     */
    @Override
    public void receiveData(final int page, String... args) {//args[0]:uid args[1]:充值类型 args[2]:币的数量 args[3]:money
        String url="http://i.appserver.example/v4/wallet_wechat.json?";
        HashMap<String,String> params=new HashMap<>();
        params.put("uid",args[0]);
        params.put("recharge_type",args[1]);
        params.put("family_bi",args[2]);
        params.put("rmb",args[3]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<PayWechatBean>(listener){
            @Override
            public void onResponse(String strResponse, PayWechatBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    // No status or data check is made, so the listener gets the raw bean and must
                    // read its status before using the payment fields.
                    WalletChongzhiWechatModel.this.listener.onSuccess(page,response);
                }
            }
        },params);
    }
}
