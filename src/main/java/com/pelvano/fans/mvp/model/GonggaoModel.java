/*
 * Loads the announcements list for a uid through a signed GET, with no paging. The page argument
 * is not sent and is only echoed to onSuccess. A list is delivered only when it has at least one
 * entry. An optional RxJava subscriber, set before receiveData, is told onCompleted after every
 * response and every error. This lets a caller run follow-up work once the load ends, whatever its
 * outcome.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.GonggaoBean;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class GonggaoModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;
    /**
     * When this field is null, no completion signal is sent. It is read inside the callback, so
     * the value at finish time is the one that gets completed.
     */
    private Subscriber<? super Object> subscriber;

    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public GonggaoModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url = "http://api.appserver.example/v4/announcements.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", params[0]);
        // Only uid goes into the query. Signing returns the URL that load must use.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<GonggaoBean>(listener) {

            @Override
            public void onResponse(String strResponse, GonggaoBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    GonggaoBean.DataBean bean = response.getData();
                    if (bean != null) {
                        ArrayList<GonggaoBean.DataBean.AnnouncementsBean> beanList = bean.getAnnouncements();
                        // A null or empty announcements list is dropped silently, with no
                        // onSuccess and no showEmessage, so the view keeps what it had. Only a
                        // missing data object reports an error.
                        if (beanList != null && beanList.size() > 0) {
                            GonggaoModel.this.listener.onSuccess(page, beanList);
                        }
                    } else {
                        showEmessage(response);
                    }
                }
                // This runs after every branch, including a rejected response and an empty list,
                // so the subscriber completes exactly once per response.
                if (GonggaoModel.this.subscriber != null) {
                    GonggaoModel.this.subscriber.onCompleted();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Failures also complete the subscriber, so anything waiting on it finishes after
                // an error as well.
                super.onError(errorMsg);
                if (GonggaoModel.this.subscriber != null) {
                    GonggaoModel.this.subscriber.onCompleted();
                }
            }
        });
    }
}
