/*
 * Sends one feedback entry to the server as a signed POST and reports the parsed result to the
 * listener given at construction. receiveData expects four strings in a fixed order (uid, content,
 * picture_url, mobile). It builds the form map, signs it, then posts without blocking. The
 * callback passes the data object to onSuccess, or sends the response to showEmessage when that
 * object is missing.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.FeedBackBean;

import java.util.HashMap;

public class FeedBackModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;
    public FeedBackModel(OnNetLoadedListener listener) {
        this.listener=listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url= "http://api.appserver.example/v3/create_advise.json?";
        HashMap<String,String> map=new HashMap<>();
        // The order of the params is the contract with callers. Passing fewer than four throws
        // ArrayIndexOutOfBoundsException before any request is made.
        map.put("uid",params[0]);
        map.put("content",params[1]);
        map.put("picture_url",params[2]);
        map.put("mobile",params[3]);
        // Signing has to run after every field is in map and before postAsync, because that same
        // map is sent as the body. Its return value is not used.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<FeedBackBean>(listener) {
            @Override
            public void onResponse(String strResponse, FeedBackBean response) {
                super.onResponse(strResponse, response);
                // When checkResponseIsNotNull rejects the response, neither onSuccess nor
                // showEmessage runs here, so the listener hears only what the base callback
                // reports.
                if (checkResponseIsNotNull(response)){
                    FeedBackBean.DataBean bean=response.getData();
                    if (bean!=null){
                        FeedBackModel.this.listener.onSuccess(page,bean);
                    }else{
                        showEmessage(response);
                    }
                }
            }
        },map);
    }
}
