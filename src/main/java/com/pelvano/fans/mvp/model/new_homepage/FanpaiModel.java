/*
 * Fetches one page of items from the home_offical_images endpoint with a signed GET and passes the
 * parsed data to the listener. The three args become query parameters, and mergeSignByGet returns
 * the final URL, which replaces the base one. The load callback filters the response before
 * calling onSuccess with the caller's page number.
 */
package com.pelvano.fans.mvp.model.new_homepage;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialTaskBean;

import java.util.HashMap;

public class FanpaiModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();
    public FanpaiModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args must hold uid, page and per_page in that order; fewer than three entries throws
     * ArrayIndexOutOfBoundsException before anything is loaded.
     */
    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.fanclub.example/v4/home_offical_images.json?";
        HashMap<String,String> map=new HashMap<>();
        map.put("uid",args[0]);
        map.put("page",args[1]);
        map.put("per_page",args[2]);
        //获取url签名（GET用法）
        url=RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);

        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<OfficialTaskBean>(listener) {
            @Override
            public void onResponse(String strResponse, OfficialTaskBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    OfficialTaskBean.DataBean data = response.getData();
                    // Both the status flag and a non-null data body are required; if either fails,
                    // the reply is routed to showEmessage instead.
                    if (response.isStatus() && data != null) {
                        listener.onSuccess(page,data);
                    } else {
                        showEmessage(response);
                    }
                }

            }
        });
    }
}
