/*
 * Deletes an ask under a question by sending a signed form with deleteAsync, and passes the
 * boolean in the reply's data to the listener. The map is signed before it is handed to the
 * request as its body. The callback looks only at the status flag, and page is passed back
 * unchanged.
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

public class QingbaojuDetailAskDelModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QingbaojuDetailAskDelModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... strs) {
        final String url = "https://i.fanclub.example/v4/delete_ask_question.json?";
        HashMap<String, String> map = new HashMap<>();
        // strs is positional: uid, question id, ask id; fewer than three entries throws.
        map.put("uid", strs[0]);
        map.put("question_id", strs[1]);
        map.put("ask_id", strs[2]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        // Unlike the POST models, this request goes out through deleteAsync, but it still sends
        // the signed map.
        httpLoader.deleteAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataBooleanBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataBooleanBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    if (status) {
                        // isData gives the boolean result, forwarded once status is true, whatever
                        // its value.
                        listener.onSuccess(page, response.isData());
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, map);
    }
}
