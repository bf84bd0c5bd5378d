/*
 * Loads a single question for a user with a signed GET and passes the question's data bean to the
 * listener. The user id and question id go to the server only in the URL returned by
 * mergeSignByGet. The callback reports success whenever data is present, without checking the
 * status flag.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.QingbaojuDetailQuestionBean;

import java.util.HashMap;

public class QingbaojuDetailQuestionModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QingbaojuDetailQuestionModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... strs) {
        String url = "https://i.fanclub.example/v4/question_show.json?";
        HashMap<String, String> map = new HashMap<>();
        // strs[0] is the uid and strs[1] the question id; an array shorter than two throws.
        map.put("uid", strs[0]);
        map.put("question_id", strs[1]);
        // Reassigning url matters: map is not passed to load, so the signed URL is the only
        // carrier of the parameters.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<QingbaojuDetailQuestionBean>(listener) {
            @Override
            public void onResponse(String strResponse, QingbaojuDetailQuestionBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    QingbaojuDetailQuestionBean.DataBean bean = response.getData();
                    // Success depends only on data being non-null; the status flag is never read
                    // here.
                    if (bean != null) {
                        listener.onSuccess(page, bean);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
