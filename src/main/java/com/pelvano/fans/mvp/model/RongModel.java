/*
 * Delivers the user's token data from two sources: the local cache and the network. receiveData
 * signs uid into the URL and uses that signed URL as the key for a BaseNetDBModel cache query. It
 * then loads the same URL over the network. A fresh response with data goes to the listener, and
 * its raw text is stored under the URL through addOrUpdate. One call can therefore trigger
 * onSuccess twice: once from the cache and once from the network.
 */
package com.pelvano.fans.mvp.model;

import android.util.Log;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.RongTokenBean;

import java.util.HashMap;

public class RongModel extends BaseNetDBModel {
    /**
     * Log tag for both Log.e calls; it is package-private and not final.
     */
    String TAG = "RongModel";
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public RongModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... key) {
        String url = "http://api.fanclub.example/v4/get_rongyun_token.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", key[0]);
        // Declared final so both anonymous callbacks can capture it. It serves as the request URL
        // and as the cache key, so a cache entry is found only when the signed URL is identical to
        // the one stored.
        final String urlNew = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        // Logs the full signed URL at error level.
        Log.e(TAG, "receiveData: url=" + urlNew);
        // Deliver the cached token first, then refresh it from the network
        query(urlNew, RongTokenBean.class, new OnDBQuaryCallBack<RongTokenBean>() {
            @Override
            public void queryOver(RongTokenBean bean) {
                // A missing cache entry, or one without data, is ignored without any message, so
                // only the network request reports failures.
                if (bean != null) {
                    RongTokenBean.DataBean dataBean = bean.getData();
                    if (dataBean != null) {
                        RongModel.this.listener.onSuccess(page, dataBean);
                    }
                }
            }
        });
        httpLoader.load(urlNew, new OnIOSHttpLoaderCallBackImpl<RongTokenBean>(listener) {
            @Override
            public void onResponse(String strResponse, RongTokenBean response) {
                super.onResponse(strResponse, response);
                // Runs before the null check, so this line is logged even when response is null.
                Log.e(RongModel.this.TAG, "response has data=" + (response != null && response.getData() != null));
                if (!checkResponseIsNotNull(response))
                    return;
                RongTokenBean.DataBean bean = response.getData();
                if (bean != null) {
                    RongModel.this.listener.onSuccess(page, bean);
                    // Runs after the listener call and only for responses with data. It saves the
                    // raw strResponse, not the parsed bean, under the same key used by query
                    // above.
                    RongModel.this.addOrUpdate(urlNew, strResponse);
                } else {
                    showEmessage(response);
                }

            }
        });
    }

}
