/*
 * Sends a signed request that removes the user from a guild and reports the outcome to an
 * OnNetLoadedListener. receiveData builds the parameter map from its string arguments and passes
 * it to RubyValidateUtil.mergeSignByPost. It then hands the same map to HttpLoader.deleteAsync.
 * The anonymous callback runs the base callback logic first, then either reports true to the
 * listener or shows the server's error message.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;

/**
 * 退出公会
 */

public class SociatyExitModel implements BaseNetModel {

    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public SociatyExitModel(OnNetLoadedListener listener){
        this.listener=listener;

    }

    @Override
    public void receiveData(final int page, String... args) {
        /**
         * @param uid 自己的ID
         * @param group_id 公会ID
         */
        String url = "http://i.fanapp.example/v4/delete_gild_group_user.json?";
        HashMap<String, String> map = new HashMap<>();
        // args[0] is the uid and args[1] the group_id; fewer than two arguments throws
        // ArrayIndexOutOfBoundsException before any request is made.
        map.put("uid", args[0]);
        map.put("group_id", args[1]);

        // Every parameter must be in the map before this call, because this same map object is
        // what deleteAsync sends.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),map);
        httpLoader.deleteAsync(url,new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener){

            @Override
            public void onResponse(String response1, BaseBean response) {
                super.onResponse(response1, response);
                if(checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if(status){
                        // The listener gets a plain true rather than the response bean, so callers
                        // learn only that the exit succeeded.
                        listener.onSuccess(page,true);
                    }else{
                        showEmessage(response);
                    }
                }
            }
        },map);
    }
}
