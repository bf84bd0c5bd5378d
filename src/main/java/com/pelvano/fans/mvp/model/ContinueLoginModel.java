/*
 * Posts the user's uid to the continue-login endpoint with a signed POST and reports whether the
 * server accepted it. The reply is judged solely by its status flag: true makes onSuccess receive
 * Boolean true with the given page, and false sends the response to showEmessage. No data block is
 * read, so any payload in the reply is ignored.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.ContinueLoginBean;

import java.util.HashMap;

/**
 * 连续登录model
 */
public class ContinueLoginModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public ContinueLoginModel(OnNetLoadedListener listener) {
        this.httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fanclub.example/v4/continue_login.json?";
        HashMap<String,String> params = new HashMap<>();
        // Only args[0] is read; extra arguments are ignored, and an empty args array throws
        // ArrayIndexOutOfBoundsException.
        params.put("uid",args[0]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<ContinueLoginBean>(listener) {
            @Override
            public void onResponse(String strResponse, ContinueLoginBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    if (status) {
                        // The success value is the constant true rather than response data, so
                        // listeners only learn that the call went through.
                        ContinueLoginModel.this.listener.onSuccess(page, true);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }
}
