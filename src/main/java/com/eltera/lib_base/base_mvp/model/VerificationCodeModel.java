/*
 * Requests a verification code for a phone number. receiveData builds a form map, passes it to
 * RubyValidateUtil.mergeSignByPost, and posts it with HttpLoader. The listener hears success only
 * when the response's data flag is true.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.base_bean.VerivicationCodeBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;

public class VerificationCodeModel implements BaseNetModel {

    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public VerificationCodeModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... from) {
        if (from == null || from[0] == null) {
            return;
        }
        HashMap<String, String> map = new HashMap();
        map.put("phone", from[0]);
        // The type field is optional and is sent only when a second element is passed. A null from
        // or a null phone returns without making any request.
        if (from.length > 1) {
            map.put("type", from[1]);
        }
        // Called with the finished map, so whatever it adds to the map is posted along with phone
        // and type.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        String url = "https://api.service.example/v3/send_code.json?";
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<VerivicationCodeBean>(listener) {
            @Override
            public void onResponse(String strResponse, VerivicationCodeBean response) {
                if (checkResponseIsNotNull(response)) {
                    boolean b = response.isData();
                    // A false flag reports nothing from this override. On success the listener
                    // gets only the literal true as its result.
                    if (b) {
                        VerificationCodeModel.this.listener.onSuccess(page, true);
                    }
                }
            }
        }, map);
    }
}
