/*
 * Creates a topic under a star for a user by posting a signed parameter map, then reports the
 * outcome to the listener given at construction. args carry uid, star_id, title, content and pics,
 * in that order. When the response passes the inherited null check, the whole BaseBean goes to
 * onSuccess if its status is true, and to showEmessage if it is false.
 */
package com.pelvano.fans.mvp.model.star;

import android.text.TextUtils;

import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;

/**
 * 创建帖子
 */

public class CreateTopicModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public CreateTopicModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.starapp.example/v4/create_topic.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid",args[0]);
        params.put("star_id",args[1]);
        params.put("title",args[2]);
        params.put("content",args[3]);
        // pics is optional: a null or empty args[4] leaves the key out of the request. The array
        // still needs five elements, because reading args[4] on a shorter one throws
        // ArrayIndexOutOfBoundsException.
        if(!TextUtils.isEmpty(args[4])){
            params.put("pics",args[4]);
        }
        // Signing comes after all fields, including the optional pics, are in the map, since
        // postAsync sends that same map.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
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
