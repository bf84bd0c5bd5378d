/*
 * Loads the user's cookers twenty per page over a signed GET and delivers the data block to the
 * listener. An optional Rx subscriber is told when the load ends. The subscriber is set from
 * outside through setSubscriber before receiveData, and the callback calls onCompleted after every
 * response and every error, whether or not onSuccess ran. Unlike the other models here, it extends
 * BaseNetDBModel.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.CookerTaskListBean;

import java.util.HashMap;

import rx.Subscriber;

public class CookerTaskListModel extends BaseNetDBModel {

    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;
    /**
     * Optional; while it is null, the load skips the completion signal. It is read when the reply
     * arrives, so a subscriber set after receiveData but before the reply is still notified.
     */
    private Subscriber<? super Object> subscriber;

    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    public CookerTaskListModel(OnNetLoadedListener listener) {
        this.httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fanclub.example/v4/my_cooker.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        map.put("page",""+page);
        // Page size is fixed at 20 here; callers cannot change it, unlike in the activity feed
        // model.
        map.put("per_page", "20");
        // The signed address goes into urlNew, which leaves url unchanged.
        String urlNew = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(urlNew, new OnIOSHttpLoaderCallBackImpl<CookerTaskListBean>(listener) {
            @Override
            public void onResponse(String strResponse, CookerTaskListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    CookerTaskListBean.DataBean data = response.getData();
                    if (data != null) {
                        CookerTaskListModel.this.listener.onSuccess(page, data);
                    }else {
                        showEmessage(response);
                    }
                }
                // Runs after the success or message path, including when the response fails the
                // null check, so the subscriber completes on every reply.
                if (CookerTaskListModel.this.subscriber != null){
                    CookerTaskListModel.this.subscriber.onCompleted();
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // On failure the subscriber is also given onCompleted, not onError, so it sees a
                // normal end even when the request fails.
                if (CookerTaskListModel.this.subscriber != null){
                    CookerTaskListModel.this.subscriber.onCompleted();
                }
            }
        });
    }
}
