/*
 * Builds a GET request for one page of ads from the string arguments, sends it through HttpLoader,
 * and passes the response's data object to the listener given at construction. The same listener
 * is handed to the base callback's constructor, so success and error reporting both reach one
 * receiver.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.AdBean;

import java.util.HashMap;

public class AdModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public AdModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }


    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.idolclub.example/v4/official_ad.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("genre", args[0]);
        map.put("page", args[1]);
        map.put("per_page", args[2]);

        // The returned string replaces url, so the map's values travel in the URL that load
        // receives.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);

        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<AdBean>(listener) {
            @Override
            public void onResponse(String strResponse, AdBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    AdBean.DataBean data = response.getData();
                    if (data != null) {
                        AdModel.this.listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
