/*
 * Unfollows a star. receiveData puts the uid and star id into a parameter map, passes the map to
 * the signing helper, and sends it with the loader's DELETE call. On a true status the listener
 * receives the star id string rather than the response, so the caller can tell which star was
 * removed. A false status shows the server's error message.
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
 * 取消关注明星model
 */
public class UnFollowStarModel implements BaseNetModel{
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public UnFollowStarModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fans.example/v4/star_unfollow.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid",args[0]);
        params.put("star_id",args[1]);
        // The return value is unused; only params, as they stand after this call, go to
        // deleteAsync.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.deleteAsync(url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener){
            @Override
            public void onResponse(String strResponse, BaseBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // args[1] is captured from receiveData, so the star id reported back is
                        // the same one the request was built with.
                        UnFollowStarModel.this.listener.onSuccess(page, args[1]);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }

}
