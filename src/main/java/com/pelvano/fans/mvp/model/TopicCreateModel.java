/*
 * Creates a topic for a star with a title, content and picture list. Five args become POST fields,
 * are signed, and are sent with postAsync. The callback reports only a Boolean true when the
 * status is true and routes a false status to showEmessage, so no server data reaches the
 * listener.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;

public class TopicCreateModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();

    public TopicCreateModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args[0] is the uid, args[1] the star id, args[2] the title, args[3] the content and args[4]
     * the pics as one preformatted string. All five indexes are read, so a shorter array throws
     * before any request.
     */
    @Override
    public void receiveData(final int page, String... args) {//args[0]:uid ;args[1]:starId args[2]:title args[3]:content args[4]picUrls;
        String url="http://i.appserver.example/v4/create_topic.json?";
        HashMap<String,String> params=new HashMap<>();
        params.put("uid",args[0]);
        params.put("star_id",args[1]);
        params.put("title",args[2]);
        params.put("content",args[3]);
        params.put("pics",args[4]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener){
            @Override
            public void onResponse(String strResponse, BaseBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // true is autoboxed as the result object; callers learn only that creation
                        // succeeded.
                        TopicCreateModel.this.listener.onSuccess(page,true);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        },params);
    }
}
