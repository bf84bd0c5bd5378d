/*
 * Loads a user's wallet summary with a signed GET request and hands the returned data bean to the
 * listener. The URL comes back from RubyValidateUtil.mergeSignByGet. The asynchronous callback
 * delivers a result only when both the response and its data are present.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.WalletTicketBean;

import java.util.HashMap;

public class WalletTicketModel implements BaseNetModel {

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public WalletTicketModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Only args[0] (uid) is read. page is not sent to the server and is only echoed back through
     * onSuccess.
     */
    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.service.example/v4/my_wallet.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<WalletTicketBean>(listener) {
            @Override
            public void onResponse(String strResponse, WalletTicketBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    WalletTicketBean.DataBean data = response.getData();
                    if (data != null) {
                        WalletTicketModel.this.listener.onSuccess(page, data);
                    } else {
                        // A response that passes the check but carries no data goes to
                        // showEmessage instead of onSuccess.
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
