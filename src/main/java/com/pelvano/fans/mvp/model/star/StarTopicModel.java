/*
 * Fetches a topic's detail with a signed GET request and hands the parsed StarTopicDetailBean to
 * the listener. receiveData builds the query from the uid and topic id, signs it and starts the
 * load. An optional Rx subscriber, set through setSubscriber before the reply arrives, is
 * completed after every response or error, so a caller can wait on the request whether it
 * succeeded or failed.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.StarTopicDetailBean;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 话题详情model
 */
public class StarTopicModel implements BaseNetModel{
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public StarTopicModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Read only inside the callbacks, so whichever subscriber is set when the reply arrives is the
     * one that gets completed, even if it was set after receiveData.
     */
    private Subscriber<? super Object> subscriber;
    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }
    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fans.example/v4/topic_show.json?";
        HashMap<String, String> map = new HashMap<>();
        // args needs at least two entries, uid then topic id; fewer throws
        // ArrayIndexOutOfBoundsException before any request is made.
        map.put("uid", args[0]);
        map.put("topic_id", args[1]);
        // The returned string replaces the unsigned url, and it is this signed URL that the loader
        // requests.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<StarTopicDetailBean>(listener) {
            @Override
            public void onResponse(String strResponse, StarTopicDetailBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    if (response == null || !response.isStatus()) {//标志为false
                         showEmessage(response);
                    } else {
                        StarTopicModel.this.listener.onSuccess(page, response);
                    }
                }
                // Runs after both branches, including empty or false-status replies, so the
                // subscriber completes once per reply.
                if (StarTopicModel.this.subscriber != null){
                    StarTopicModel.this.subscriber.onCompleted();
                }
            }
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                if (StarTopicModel.this.subscriber != null){
                    StarTopicModel.this.subscriber.onCompleted();
                }
            }
        });
    }

}
