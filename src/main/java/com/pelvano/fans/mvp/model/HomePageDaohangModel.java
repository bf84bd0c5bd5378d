/*
 * Loads the home navigation entries through a signed GET that carries no caller fields. The params
 * are never read, so receiveData can be called with none. The page value is only echoed to
 * onSuccess. The parsed list reaches the listener only when it has at least one entry, and
 * otherwise the response goes to showEmessage.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.HomePageDaohangBean;

import java.util.HashMap;
import java.util.List;

public class HomePageDaohangModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public HomePageDaohangModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url = "http://api.appserver.example/v4/home_navigation.json?";
        HashMap<String, String> map = new HashMap<>();
        // An empty map is still signed, so the request carries only what the signing step adds to
        // the URL.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<HomePageDaohangBean>(listener) {
            @Override
            public void onResponse(String strResponse, HomePageDaohangBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    List<HomePageDaohangBean.DataBean> bean = response.getData();
                    // A null or empty list is treated as a failure and sent to showEmessage. This
                    // means onSuccess here always receives a non-empty list, unlike the list
                    // models that pass results through unchecked.
                    if (bean != null && bean.size() > 0) {
                        HomePageDaohangModel.this.listener.onSuccess(page, bean);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
