/*
 * Fetches the join requests of a guild. receiveData sends only the user id and guild id: it builds
 * a map, gets the URL from RubyValidateUtil.mergeSignByGet and loads it with this model's
 * HttpLoader. The reply is parsed as a SociatyRequestBean. If it passes checkResponseIsNotNull and
 * its status is true, the data goes to the listener from the constructor; a false status goes to
 * showEmessage.
 */
package com.pelvano.fans.mvp.model.star;

import android.util.Log;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyRequestBean;

import java.util.HashMap;

/**
 * 获取公会申请列表
 */

public class SociatyMemberRequestModel extends BaseNetDBModel {

    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public  SociatyMemberRequestModel(OnNetLoadedListener listener){
        this.listener=listener;

    }

    @Override
    public void receiveData(final int page, String... args) {
        /**
         * @param uid 自己的ID
         * @param group_id 公会ID
         */
        String url = "http://i.fanapp.example/v4/gild_request_list.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        map.put("group_id", args[1]);

        String urlNew = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        Log.e("Util", "receiveData: url="+urlNew);
        httpLoader.load(urlNew,new OnIOSHttpLoaderCallBackImpl<SociatyRequestBean>
                (listener){
            @Override
            public void onResponse(String strResponse, SociatyRequestBean response) {
                super.onResponse(strResponse, response);
                if(checkResponseIsNotNull(response)){
                    // The data is forwarded only when isStatus is true; a false status calls
                    // showEmessage instead.
                    SociatyRequestBean.DataBean data = response.getData();

                    if(response.isStatus()){
                        listener.onSuccess(page,data);
                    }else{
                        showEmessage(response);
                    }
                }
            }

        });

    }
}
