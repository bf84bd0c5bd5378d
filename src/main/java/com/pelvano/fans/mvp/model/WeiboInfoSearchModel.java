/*
 * Fetches the fund record for one user and star_id with a signed GET request and gives the
 * listener only the nested FundBean. The query map goes through RubyValidateUtil.mergeSignByGet to
 * become the URL. The asynchronous callback unwraps the response, then data, then fund before
 * calling onSuccess with the requested page.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.YingyuanWeiboInfoBean;

import java.util.HashMap;

public class WeiboInfoSearchModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public WeiboInfoSearchModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Reads args[0] as uid and args[1] as star_id. page is not sent and is only echoed back.
     */
    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.service.example/v4/fund.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        map.put("star_id", args[1]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<YingyuanWeiboInfoBean>(listener) {
            @Override
            public void onResponse(String strResponse, YingyuanWeiboInfoBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    YingyuanWeiboInfoBean.DataBean data = response.getData();
                    if (data != null) {
                        YingyuanWeiboInfoBean.DataBean.FundBean fundBean = data.getFund();
                        // The fund value is forwarded without a null check, so the listener must
                        // handle a null FundBean if the bean holds none.
                        WeiboInfoSearchModel.this.listener.onSuccess(page, fundBean);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
