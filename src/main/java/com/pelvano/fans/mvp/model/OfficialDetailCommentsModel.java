/*
 * Loads a page of comments on an official item with a signed GET and passes the data section to
 * the listener. Unlike the other models it extends BaseNetDBModel rather than implementing
 * BaseNetModel. An optional sixth argument requests ordering by likes. An optional RxJava
 * Subscriber receives onCompleted after every reply or error.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialCommentsBean;

import java.util.HashMap;

import rx.Subscriber;

public class OfficialDetailCommentsModel extends BaseNetDBModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;
    /**
     * Optional, set through setSubscriber; only onCompleted is ever invoked on it.
     */
    private Subscriber<? super Object> subscriber;

    public OfficialDetailCommentsModel(OnNetLoadedListener listener) {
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
        // 参数 uid,文章id,文章类型,page,per_page; 传第六个参数时按点赞数排序
        String url = "http://i.sample-api.example/v4/official_comments.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        map.put("feedable_id", args[1]);
        map.put("feedable_type", args[2]);
        // page and per_page come from args[3] and args[4] as strings; the int page is only echoed
        // back in onSuccess.
        map.put("page", args[3]);
        map.put("per_page", args[4]);
        // Any sixth argument adds order=like, and its value is never read. So receiveData(1, uid,
        // id, type, "1", "20", "x") sorts by likes just as "" would.
        if (args.length>=6){
            map.put("order","like");
        }
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<OfficialCommentsBean>(listener) {
            @Override
            public void onResponse(String strResponse, OfficialCommentsBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    // data is passed to onSuccess without a null check of its own, so a response
                    // lacking a data section delivers null to the listener.
                    OfficialCommentsBean.DataBean data = response.getData();
                    if (response!=null){
                        OfficialDetailCommentsModel.this.listener.onSuccess(page, data);
                    }else {
                        showEmessage(response);
                    }
                }
                // Sits outside the null check, so the subscriber completes for every reply,
                // including a null one.
                if (subscriber != null){
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // The error path completes the subscriber too, after the base class handles
                // errorMsg.
                if (subscriber != null){
                    subscriber.onCompleted();
                }
            }
        });
    }
}
