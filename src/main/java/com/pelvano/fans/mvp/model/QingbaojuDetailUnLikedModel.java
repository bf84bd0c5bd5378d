/*
 * Removes a user's like on an ask and sends the server's boolean result back to the caller.
 * receiveData fills the uid and ask_id parameters from key and passes the map through
 * RubyValidateUtil.mergeSignByPost. It then sends the map as an asynchronous DELETE through this
 * instance's HttpLoader. The callback gives the data flag to the listener passed in at
 * construction, tagged with the caller's page.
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

public class QingbaojuDetailUnLikedModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public QingbaojuDetailUnLikedModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... key) {
        String url = "http://api.fanclub.example/v4/delete_like_ask.json?";
        HashMap<String, String> map = new HashMap<>();
        // key must hold at least two elements, uid first and ask id second; a shorter array throws
        // ArrayIndexOutOfBoundsException before any request is sent.
        map.put("uid", key[0]);
        map.put("ask_id", key[1]);
        // Its return value is not used, so it has to run after both puts, because deleteAsync
        // sends the map as this call leaves it.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.deleteAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataBooleanBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataBooleanBean response) {
                super.onResponse(strResponse, response);
                if (!checkResponseIsNotNull(response))
                    return;
                boolean isOk = response.isStatus();
                if (isOk) {
                    // Only a true status reaches onSuccess; a false status goes to showEmessage
                    // instead.
                    QingbaojuDetailUnLikedModel.this.listener.onSuccess(page, response.isData());
                } else {
                    showEmessage(response);
                }
            }
        }, map);
    }

}
