/*
 * Requests one page of a user's fund list with a signed GET call and passes the list to the
 * listener. The query map becomes the URL through RubyValidateUtil.mergeSignByGet. The
 * asynchronous callback unwraps data.getFunds() and reports it with the page that was asked for,
 * or calls showEmessage when data is missing.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.YingyuanBean;

import java.util.HashMap;
import java.util.List;

public class YingyuanModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public YingyuanModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Only args[0] (uid) is read from args. The page number drives both the query and the
     * onSuccess call.
     */
    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.service.example/v4/fund_list.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        map.put("page", page + "");
        // Page size is fixed, so page 3 is sent as page="3" with per_page="20".
        map.put("per_page", "20");
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<YingyuanBean>(listener) {
            @Override
            public void onResponse(String strResponse, YingyuanBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    YingyuanBean.DataBean data = response.getData();
                    if (data != null) {
                        List<YingyuanBean.DataBean.FundsBean> beanList = data.getFunds();
                        YingyuanModel.this.listener.onSuccess(page, beanList);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
