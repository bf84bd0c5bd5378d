/*
 * Submits a withdrawal request with a signed POST and reports the server's message to the
 * listener. receiveData copies seven positional arguments into a form map, passes that map to
 * RubyValidateUtil.mergeSignByPost, then posts the same map asynchronously. The callback forwards
 * data.getMessage() on success or calls showEmessage when data is missing.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.GeneralDataMessageBean;

import java.util.HashMap;

public class WalletTixianModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public WalletTixianModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args must hold, in order, uid, rmb, card, bank_name, user_name, mobile and captcha. Fewer
     * than seven entries throws ArrayIndexOutOfBoundsException before anything is sent.
     */
    @Override
    public void receiveData(final int page, String... args) {
        String url = "https://api.service.example/v4/withdraw.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", args[0]);
        params.put("rmb", args[1]);
        params.put("card", args[2]);
        params.put("bank_name", args[3]);
        params.put("user_name", args[4]);
        params.put("mobile", args[5]);
        params.put("captcha", args[6]);
        // Its return value is ignored, and postAsync below receives the same params object that
        // was passed here.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataMessageBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataMessageBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    GeneralDataMessageBean.DataBean data = response.getData();
                    if (data != null) {
                        WalletTixianModel.this.listener.onSuccess(page, data.getMessage());
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }
}
