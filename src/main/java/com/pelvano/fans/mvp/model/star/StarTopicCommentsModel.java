/*
 * Loads one page of comments for a topic with a signed GET request and passes the page data to the
 * listener. An optional Subscriber set through the setter gets onCompleted when the request ends,
 * on both the response and error paths. Success depends only on the status flag, so a caller may
 * receive null data.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.TopicDetailCommentsBean;

import java.util.HashMap;

import rx.Subscriber;

public class StarTopicCommentsModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;
    /**
     * Optional; left null, completion is just skipped.
     */
    private Subscriber<? super Object> subscriber;

    public StarTopicCommentsModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * datas order is uid, topic_id, page, per_page. The server page comes from datas[2], while the
     * int page only returns to onSuccess, so the two must be kept equal by the caller.
     */
    @Override
    public void receiveData(final int page, String... datas) {
        String url = "http://api.starclub.example/v4/topic_comments.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", datas[0]);
        map.put("topic_id", datas[1]);
        map.put("page", datas[2]);
        map.put("per_page", datas[3]);
        // All four parameters travel inside the returned url, since load is called without a map.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<TopicDetailCommentsBean>(listener) {
            @Override
            public void onResponse(String strResponse, TopicDetailCommentsBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    TopicDetailCommentsBean.DataBean data = response.getData();
                    // Status alone decides; data is not null-checked, so onSuccess can receive
                    // null when the server sends no data with a true status.
                    if (response.isStatus()) {
                        StarTopicCommentsModel.this.listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
                // Outside the check so completion fires even if checkResponseIsNotNull rejects the
                // response.
                if (subscriber != null)
                    subscriber.onCompleted();
            }

            // Completes the subscriber on failure as well, after the base error handling.
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                if (subscriber != null)
                    subscriber.onCompleted();
            }
        });
    }
}
