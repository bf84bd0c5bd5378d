/*
 * Loads a page from the follower_star_offical_images endpoint with a signed GET and can also
 * signal an optional RxJava Subscriber when the request ends. A caller builds the model with a
 * listener and may attach a subscriber through setSubscriber before calling receiveData. Data then
 * reaches the listener via onSuccess, while the subscriber receives onCompleted after a success,
 * an empty reply or a failure.
 */
package com.pelvano.fans.mvp.model.new_homepage;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialTaskBean;

import java.util.HashMap;

import rx.Subscriber;

public class HomepageHotModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();
    /**
     * Null unless setSubscriber is called; it is read only inside the callbacks, so it must be set
     * before the reply arrives to be notified.
     */
    private Subscriber<? super Object> subscriber;

    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    public HomepageHotModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.fanclub.example/v4/follower_star_offical_images.json?";
        HashMap<String,String> map=new HashMap<>();
        map.put("uid",args[0]);
        map.put("page",args[1]);
        map.put("per_page",args[2]);
        //获取url签名（GET用法）
        url=RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);


        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<OfficialTaskBean>(listener) {

            @Override
            public void onResponse(String strResponse, OfficialTaskBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    OfficialTaskBean.DataBean data = response.getData();
                    // Success here depends only on data being non-null; isStatus is not consulted.
                    if (data != null) {
                        listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
                // Runs after the listener call, so the subscriber completes only once the data or
                // error message has been handled.
                if (HomepageHotModel.this.subscriber != null) {
                    HomepageHotModel.this.subscriber.onCompleted();
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // The error path also completes the subscriber, so a waiting stream ends on
                // failure as well; its onError is never called from here.
                if (HomepageHotModel.this.subscriber != null) {
                    HomepageHotModel.this.subscriber.onCompleted();
                }
            }
        });
    }

}
