/*
 * Posts a signed form with the current uid and a cooker_id, and passes the whole parsed data
 * object to the listener. The page value is never sent to the server and only comes back with the
 * result. A response without a data object goes to showEmessage. Callers must pass at least two
 * params.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.HomePageTaskShouhuoBean;

import java.util.HashMap;

public class HomePageTaskShouhuoModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public HomePageTaskShouhuoModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url = "http://api.appserver.example/v4/gain_cooker.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", params[0]);
        map.put("cooker_id", params[1]);
        // Both fields are in map before signing, and that signed map is the body given to
        // postAsync, so this order has to stay.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<HomePageTaskShouhuoBean>(listener) {
            @Override
            public void onResponse(String strResponse, HomePageTaskShouhuoBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    HomePageTaskShouhuoBean.DataBean bean = response.getData();
                    if (bean != null) {
                        // Unlike the form posts that return only a message string, this one hands
                        // over the full data object.
                        HomePageTaskShouhuoModel.this.listener.onSuccess(page, bean);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, map);
    }
}
