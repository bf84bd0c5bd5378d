/*
 * Fetches one page of the friend list for a uid through a signed GET, and passes the parsed list
 * to the listener with the same page number. The page size defaults to 20, and callers can
 * override it with a second param. An optional RxJava subscriber, set beforehand, receives
 * onCompleted after every response and every error. Callers can use that to end a refresh or chain
 * work whatever the outcome.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.FriendListBean;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class FriendListModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    /**
     * This field can be null, which means nobody is notified. The callback reads it when the
     * request finishes, not when it starts, so replacing it during a request changes which
     * subscriber gets completed.
     */
    private Subscriber<? super Object> subscriber;

    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    public FriendListModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url = "http://api.appserver.example/v4/mine_friends.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", params[0]);

        map.put("page", page + "");
        // The second param, if present, is the page size. receiveData(2, "7") sends page "2" and
        // per_page "20", while receiveData(2, "7", "50") sends per_page "50".
        map.put("per_page", params.length > 1 ? params[1] : "20");
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<FriendListBean>(listener) {
            @Override
            public void onResponse(String strResponse, FriendListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    FriendListBean.DataBean bean = response.getData();
                    if (bean != null) {
                        List<FriendListBean.DataBean.FriendBean> beanList = bean.getFriend();
                        FriendListModel.this.listener.onSuccess(page, beanList);
                    } else {
                        showEmessage(response);
                    }
                }
                // This check runs after both branches, and also when checkResponseIsNotNull fails,
                // so each response completes the subscriber once. Only onCompleted is called,
                // never onNext, so no data flows through the subscriber.
                if (FriendListModel.this.subscriber != null) {
                    FriendListModel.this.subscriber.onCompleted();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Errors complete the subscriber as well, so anything waiting on it finishes
                // whether the request worked or not.
                super.onError(errorMsg);
                if (FriendListModel.this.subscriber != null) {
                    FriendListModel.this.subscriber.onCompleted();
                }
            }
        });
    }
}
