/*
 * Asks a caller-supplied endpoint for details of an order with a signed POST and hands the whole
 * PayWechatBean to the listener.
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
 * <pre>
 *     desc   : 获取微信支付信息
 * </pre>
 */
public class WeixinPayInfoModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public WeixinPayInfoModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args[0] is the full endpoint URL rather than a fixed address, args[1] is the uid and args[2]
     * is the order_no. Fewer than three entries throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void receiveData(final int page, String... args) {
        String url = args[0];
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", args[1]);
        params.put("order_no", args[2]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<PayWechatBean>(listener) {
            @Override
            public void onResponse(String strResponse, PayWechatBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    // Unlike the other models, the whole response is forwarded without checking
                    // getData(), so the listener must look inside it itself.
                    WeixinPayInfoModel.this.listener.onSuccess(page, response);
                }
            }

        }, params);
    }
}
