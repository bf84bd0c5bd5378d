/*
 * Sends a signed request that takes the user out of a guild's small house and reports the result
 * to an OnNetLoadedListener. uid, group_id and loft_id are read from args[0], args[1] and args[2]
 * into a map. mergeSignByPost receives that map, and HttpLoader.putAsync then sends it. The reply
 * is parsed as a SociatyCreateBean; a true status passes its data to onSuccess, and anything else
 * goes to showEmessage.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyCreateBean;

import java.util.HashMap;

/**
 * 退出公会小家
 */

public class SociatyHouseToChangeModel implements BaseNetModel {

    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public SociatyHouseToChangeModel(OnNetLoadedListener listener){
        this.listener=listener;

    }

    @Override
    public void receiveData(final int page, String... args) {
        /**
         * @param uid 自己ID
         * @param group_id 工会ID
         * @param loft_id 小家ID
         */
        String url = "http://i.fanapp.example/v4/out_gild_loft.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",args[0]);
        map.put("group_id",args[1]);
        map.put("loft_id",args[2]);
        // The map must be complete before this call, because the same map object is what putAsync
        // sends afterwards.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),map);
        httpLoader.putAsync(url,new OnIOSHttpLoaderCallBackImpl<SociatyCreateBean>
                (listener){
            @Override
            public void onResponse(String response1, SociatyCreateBean response) {
                super.onResponse(response1, response);
                if(checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if(status){
                        // The bean's data is handed on as returned, with no null check here, so a
                        // listener may receive null.
                        listener.onSuccess(page,response.getData());
                    }else{
                        showEmessage(response);
                    }
                }
            }
        },map);

    }
}
