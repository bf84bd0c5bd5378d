/*
 * Loads a page of official advertisements with a signed GET and passes the data section to the
 * listener. An optional RxJava Subscriber can be attached through setSubscriber. This model does
 * not feed results to it; it only signals the end of the request. Both the response path and the
 * error path call onCompleted, so the subscriber is notified whether the request succeeded or
 * failed.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialAdvertiseBean;

import java.util.HashMap;

import rx.Subscriber;

public class OfficialAdvertiseDetailModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;
    /**
     * Optional and null by default. It receives onCompleted from this class and never onNext or
     * onError.
     */
    private Subscriber<? super Object> subscriber;

    public OfficialAdvertiseDetailModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void receiveData(final int page, String... args) {
        // 分页相关参数: page,per_page
        String url = "http://i.sample-api.example/v4/official_ad.json?";
        HashMap<String, String> map = new HashMap<>();
        // Paging comes from args[0] and args[1] as strings, not from the page parameter. For
        // example, receiveData(1, "1", "10") asks for page "1" with 10 per page and echoes 1 back.
        map.put("page",args[0]);
        map.put("per_page",args[1]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<OfficialAdvertiseBean>(listener) {
            @Override
            public void onResponse(String strResponse, OfficialAdvertiseBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    // Only a null data section goes to showEmessage; status is not consulted.
                    if (response.getData()!=null){
                        OfficialAdvertiseBean.DataBean data = response.getData();
                        OfficialAdvertiseDetailModel.this.listener.onSuccess(page, data);
                    }else {
                        showEmessage(response);
                    }
                }
                // Placed outside the null check, so completion fires even when the response is
                // null or has no data. The field is read when the callback runs, so a subscriber
                // set after receiveData but before the reply is the one notified.
                if (subscriber != null){
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // The failure path also completes the subscriber, after the base class has handled
                // the error message.
                if (subscriber != null){
                    subscriber.onCompleted();
                }
            }
        });
    }
}
