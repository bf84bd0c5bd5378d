/*
 * Asks the server for the postage on a product, given a user, a city and a count, with a signed
 * GET, and passes the returned data bean to the listener. Only the URL built by mergeSignByGet
 * carries the parameters to load. The callback treats the reply as success only when both its
 * status and its data say so.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.PostAgeBean;

import java.util.HashMap;

public class PostAgeModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public PostAgeModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... strs) {
        final String url = "https://i.fanclub.example/v4/get_postage.json?";
        HashMap<String, String> map = new HashMap<>();
        // strs is read by position as uid, product id, city and count; fewer than four entries
        // throws before any request.
        map.put("uid", strs[0]);
        map.put("product_id", strs[1]);
        map.put("city", strs[2]);
        map.put("count", strs[3]);
        // resultUrl, not url, has to be loaded, since it is the only place the four parameters and
        // the signature end up.
        String resultUrl = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(resultUrl, new OnIOSHttpLoaderCallBackImpl<PostAgeBean>(listener) {
            @Override
            public void onResponse(String strResponse, PostAgeBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    PostAgeBean.DataBean bean = response.getData();
                    // Both a true status and a non-null data bean are needed; if either fails, the
                    // whole response goes to showEmessage.
                    if (response.isStatus() && bean != null) {
                        listener.onSuccess(page, bean);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
