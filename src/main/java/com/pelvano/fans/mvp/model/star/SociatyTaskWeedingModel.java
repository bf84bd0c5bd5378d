/*
 * Sends a signed POST with uid and group_id to a fixed endpoint and hands the decoded
 * SociatyCreateBean data to the listener. receiveData fills the map from paramsTemp, passes it to
 * RubyValidateUtil, then posts it with postAsync. The callback logs the raw and decoded response.
 * It then reports success when status is true or shows the server message when it is false.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyCreateBean;

import java.util.HashMap;

public class SociatyTaskWeedingModel extends BaseNetDBModel{

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public SociatyTaskWeedingModel(OnNetLoadedListener listener) {
        this.listener=listener;
    }

    @Override
    public void receiveData(final int page, String... paramsTemp) {
        String url= "http://api.starclub.example/v4/gild_task_weeding.json?";
        HashMap<String,String> params = new HashMap<>();
        params.put("uid",paramsTemp[0]);
        params.put("group_id",paramsTemp[1]);
        // Called only for its effect on params, since the same map is passed to postAsync and the
        // return value is unused.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<SociatyCreateBean>(listener) {
            @Override
            public void onResponse(String strResponse,
                                   SociatyCreateBean response) {
                super.onResponse(strResponse, response);
                // Logging the raw text beside the bean helps tell a server refusal from a body
                // that failed to decode.
                MyLog.e("ContentValues","strResponse="+strResponse + ",response =" + response);
                if(checkResponseIsNotNull(response)){
                    boolean status=response.isStatus();
                    // A refused request, with status false, surfaces only as a shown message and
                    // never as onSuccess.
                    if(status){
                        listener.onSuccess(page, response.getData());
                    }else {
                        showEmessage(response);
                    }
                }
            }
        } ,params);
    }
}
