/*
 * Posts a star and a type to the server and tells the listener only whether the server accepted
 * them. receiveData builds the two parameters from key, passes the map through
 * RubyValidateUtil.mergeSignByPost and posts it asynchronously. The callback reads only the status
 * flag of the GeneralDataMessageBean.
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

public class QingbaojuStarNotifyModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public QingbaojuStarNotifyModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... key) {
        String url = "http://api.fanclub.example/v4/star_login.json?";
        HashMap<String, String> map = new HashMap<>();
        // key[0] is the star value and key[1] the type; both must be present or indexing throws.
        map.put("star", key[0]);
        map.put("type", key[1]);
        // The return value is unused, so the posted map is the one as left by this call.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataMessageBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataMessageBean response) {
                super.onResponse(strResponse, response);
                if (!checkResponseIsNotNull(response))
                    return;
                boolean isOk = response.isStatus();
                if (isOk) {
                    // Reports the constant true: the message data in the response is never read,
                    // so callers learn only that the status was true.
                    QingbaojuStarNotifyModel.this.listener.onSuccess(page, true);
                } else {
                    // On a false status no onSuccess call is made.
                    showEmessage(response);
                }
            }
        }, map);
    }

}
