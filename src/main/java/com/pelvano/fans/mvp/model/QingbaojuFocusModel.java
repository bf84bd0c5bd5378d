/*
 * Makes a user follow a question with an asynchronous PUT and hands the server's boolean data to
 * the listener. receiveData fills uid and question_id from key and runs the map through
 * RubyValidateUtil.mergeSignByPost. It then sends the map with this instance's HttpLoader. The
 * callback forwards the result tagged with the caller's page.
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

public class QingbaojuFocusModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public QingbaojuFocusModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... key) {
        String url = "http://api.fanclub.example/v4/follow_question.json?";
        HashMap<String, String> map = new HashMap<>();
        // key needs at least two elements, uid then question id; fewer makes the indexing throw.
        map.put("uid", key[0]);
        map.put("question_id", key[1]);
        // This must come after the puts, since the map sent below is the one this call has worked
        // on, and its return value is ignored.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.putAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataBooleanBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataBooleanBean response) {
                super.onResponse(strResponse, response);
                if (!checkResponseIsNotNull(response))
                    return;
                boolean isOk = response.isStatus();
                if (isOk) {
                    // The listener is read through the outer class so that this model's own field
                    // is used, and page is echoed back unchanged so the caller can match the
                    // result.
                    QingbaojuFocusModel.this.listener.onSuccess(page, response.isData());
                } else {
                    showEmessage(response);
                }
            }
        }, map);
    }

}
