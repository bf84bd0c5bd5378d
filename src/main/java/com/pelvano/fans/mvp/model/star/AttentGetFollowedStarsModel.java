/*
 * Fetches one page of the stars a user follows and hands the parsed FollowedStarsBean to the
 * listener given at construction. receiveData builds a GET query from uid, page and per_page,
 * signs it into the URL and loads it asynchronously. The callback passes the result to onSuccess
 * along with the caller's page. An optional Rx subscriber set through setSubscriber is completed
 * whenever the request ends, whether it succeeded, failed the inherited response check or errored.
 * It serves only as an end-of-request signal and never carries data.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.FollowedStarsBean;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 关注的明星
 */

public class AttentGetFollowedStarsModel implements BaseNetModel{
    private HttpLoader httpLoader  = new HttpLoader();
    private OnNetLoadedListener listener;
    /**
     * Read when the callback runs rather than when the request starts, so a subscriber set after
     * receiveData is still completed if it is in place before the response or error arrives.
     */
    private Subscriber<? super Object> subscriber;
    public AttentGetFollowedStarsModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }
    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }
    @Override
    public void receiveData(final int page,String... args) {
        String url ="http://api.starapp.example/v4/followed_stars.json?";
        HashMap<String,String> map = new HashMap();
        // args must hold at least three values, in the order uid, page, per_page. The page sent to
        // the server comes from args[1], while the int page is only echoed back to onSuccess.
        map.put("uid",args[0]);
        map.put("page",args[1]);
        map.put("per_page",args[2]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<FollowedStarsBean>(listener){
            @Override
            public void onResponse(String strResponse, FollowedStarsBean response) {
                super.onResponse(strResponse,
                        response);
                if (checkResponseIsNotNull(response)) {
                    if (response != null) {
                        listener.onSuccess(page, response);
                    } else {
                        showEmessage(response);
                    }
                }
                if(subscriber != null){
                    subscriber.onCompleted();
                }

            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                if(subscriber != null){
                    subscriber.onCompleted();
                }
            }
        });
    }
}
