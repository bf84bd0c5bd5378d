/*
 * Submits a vote on an official item as a signed asynchronous POST and passes the result data to
 * the listener given at construction. receiveData fills the form from positional strings and adds
 * the optional text only when present. It then signs and posts the form. The callback calls
 * onSuccess when the response's status flag is true and showEmessage otherwise. No subscriber is
 * involved.
 */
package com.pelvano.fans.mvp.model;

import android.text.TextUtils;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialVoteResultBean;

import java.util.HashMap;

public class OfficialVotePostModel implements BaseNetModel {

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public OfficialVotePostModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }


    @Override
    public void receiveData(int page, String... params) {
		String uri = "https://i.appserver.example/v4/official_vote.json?";
		
        HashMap<String, String> param = new HashMap<String, String>();
        // params needs at least four entries: uid, vote item id, option ids, content. The fourth
        // slot must exist even when no text is sent.
        param.put("uid", params[0]);
        param.put("feedable_id", params[1]);
        // The chosen options travel as one string, in whatever form the caller joined them.
        param.put("option_ids", params[2]);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the content field
        // out of the form entirely.
        if (!TextUtils.isEmpty(params[3])) {
            param.put("content", params[3]);
        }
        // Signed after the optional content is added, so the signing covers exactly the fields
        // posted.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), param);

        httpLoader.postAsync(uri, new OnIOSHttpLoaderCallBackImpl<OfficialVoteResultBean>(listener) {
            @Override
            public void onResponse(String strResponse, OfficialVoteResultBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    // Read before the status check but used only on success; page is echoed back
                    // unchanged.
                    OfficialVoteResultBean.DataBean bean = response.getData();
                    if (status) {
                        OfficialVotePostModel.this.listener.onSuccess(page, bean);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, param);

    }
}
