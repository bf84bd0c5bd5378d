/*
 * Sends a signed like for an ask through putAsync and passes the boolean in the reply's data to
 * the listener. receiveData puts in the uid and ask id, signs the map, and hands it over as the
 * body. The callback reports success on a true status, and page is only passed back.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.GeneralDataBooleanBean;

import java.util.HashMap;

public class QingbaojuDetailLikedModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QingbaojuDetailLikedModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... strs) {
        final String url = "https://i.fanclub.example/v4/like_ask.json?";
        HashMap<String, String> map = new HashMap<>();
        // strs[0] is the uid and strs[1] the ask id; a missing second entry throws.
        map.put("uid", strs[0]);
        map.put("ask_id", strs[1]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        // The like goes out through putAsync, not a POST, carrying the signed map.
        httpLoader.putAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataBooleanBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataBooleanBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    if (status) {
                        // isData is forwarded as it is once status is true, so false can still
                        // arrive through onSuccess.
                        listener.onSuccess(page, response.isData());
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, map);
    }
}
