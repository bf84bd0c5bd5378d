/*
 * Follows a star for a user. uid and star_id from args are put in a map, signed and sent with the
 * loader's putAsync. A response that passes the inherited null check goes to onSuccess with the
 * caller's page when its status is true, and to showEmessage otherwise. The page argument is never
 * sent to the server; it is only echoed back so the listener can match the result to its call.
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
 * 关注明星
 */

public class FollowStarModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();
    public FollowStarModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.starapp.example/v4/star_follow.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid",args[0]);
        params.put("star_id",args[1]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), params);
        // This request uses PUT, where the topic and comment writes in this package use POST or
        // DELETE.
        httpLoader.putAsync(url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
            @Override
            public void onResponse(String strResponse, BaseBean response) {
                super.onResponse(strResponse,
                        response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    if (status) {
                        listener.onSuccess(page, response);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }
}
