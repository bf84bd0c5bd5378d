/*
 * Asks the server whether a name can be used for a star, with a signed GET carrying uid, name and
 * star id taken from args in that order. This class extends BaseNetDBModel instead of implementing
 * BaseNetModel, but receiveData here only uses the network. On a true status the listener receives
 * the data field of the parsed SociatyVerifyNameBean. A false status shows the server's message.
 */
package com.pelvano.fans.mvp.model.star;

import android.util.Log;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyVerifyNameBean;

import java.util.HashMap;

/**
 * 是否可用
 */
public class VerifyGildNameModel extends BaseNetDBModel{
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public VerifyGildNameModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fans.example/v4/verify_gild_name.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid",args[0]);
        params.put("name",args[1]);
        // All three args are required; fewer than three entries throws before the request is sent.
        params.put("star_id",args[2]);
        // The signed URL is kept apart from the unsigned url, and only urlNew is logged and
        // loaded.
        String urlNew = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,params);
        Log.e("ContentValues", "receiveData: url="+urlNew );
        httpLoader.load(urlNew, new OnIOSHttpLoaderCallBackImpl< SociatyVerifyNameBean>(listener) {
            @Override
            public void onResponse(String strResponse, SociatyVerifyNameBean response) {
                super.onResponse(strResponse, response);
                MyLog.e("ContentValues", "strResponse="+strResponse+",response ="+response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // Only getData() is forwarded, so the listener gets the availability
                        // payload without the status flag.
                        VerifyGildNameModel.this.listener.onSuccess(page, response.getData());
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }

}
