/*
 * Loads the home page data for a uid through a signed GET and hands the whole parsed data object
 * to the listener. The page value is not sent and is only echoed back with the result. A response
 * without a data object goes to showEmessage. Callers must pass the uid as params[0].
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.HomePageTaskNetBean;

import java.util.HashMap;

public class HomePageTaskModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public HomePageTaskModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url = "http://api.appserver.example/v4/home_page.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", params[0]);
        // Signing builds the final query URL from the base URL and map. Load must use this
        // returned value for the uid and signature to be sent.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<HomePageTaskNetBean>(listener) {
            @Override
            public void onResponse(String strResponse, HomePageTaskNetBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    HomePageTaskNetBean.DataBean bean = response.getData();
                    if (bean != null) {
                        // The complete data object is delivered, so the listener is responsible
                        // for reading whichever fields it needs.
                        HomePageTaskModel.this.listener.onSuccess(page, bean);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
