/*
 * Posts an answer to a question as a signed form with five positional fields and passes the
 * reply's data to the listener. receiveData fills and signs the map before postAsync sends it. The
 * callback checks only the status flag before reporting success, and page is just passed back to
 * the listener.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.QingbaojuDetailAnswerBean;

import java.util.HashMap;

public class QingbaojuDetailAnswerModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QingbaojuDetailAnswerModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... strs) {
        final String url = "https://i.fanclub.example/v4/qa_answer.json?";
        HashMap<String, String> map = new HashMap<>();
        // strs must hold five entries in this order: uid, question id, ask id, content and genre;
        // fewer throws.
        map.put("uid", strs[0]);
        map.put("question_id", strs[1]);
        map.put("ask_id", strs[2]);
        map.put("content", strs[3]);
        map.put("genre", strs[4]);
        // Called only for its effect on map, since nothing is taken from its return; puts added
        // after it would go unsigned.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<QingbaojuDetailAnswerBean>(listener) {
            @Override
            public void onResponse(String strResponse, QingbaojuDetailAnswerBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    // Only status decides success, so getData is forwarded even when it is null.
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
