/*
 * Posts a new ask under a question, with text content and an images value, as a signed form, and
 * passes the created ask data to the listener. The map is filled, signed, and then sent by
 * postAsync. The callback checks only the status flag; page is passed back without being sent.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.QingbaojuDetailAskBean;

import java.util.HashMap;

public class QingbaojuDetailAskModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QingbaojuDetailAskModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... strs) {
        final String url = "https://i.fanclub.example/v4/ask_question.json?";
        HashMap<String, String> map = new HashMap<>();
        // strs is read as uid, question id, content and images; a shorter array throws before the
        // request.
        map.put("uid", strs[0]);
        map.put("question_id", strs[1]);
        map.put("content", strs[2]);
        map.put("images", strs[3]);
        // Must come after the last put, since the map it works on becomes the POST body.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<QingbaojuDetailAskBean>(listener) {
            @Override
            public void onResponse(String strResponse, QingbaojuDetailAskBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    // A true status is enough for success, even when getData returns null.
                    if (status) {
                        listener.onSuccess(page, response.getData());
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, map);
    }
}
