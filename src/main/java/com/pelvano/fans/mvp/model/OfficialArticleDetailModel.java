/*
 * Fetches one official article by uid and article id with a signed GET and passes only the nested
 * article to the listener. The request is built with mergeSignByGet and sent by HttpLoader.load.
 * Completion is signalled to an optional RxJava Subscriber on both the response and error paths.
 * This lets a caller chain the article load with other work.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialArticleDetailBean;

import java.util.HashMap;

import rx.Subscriber;

public class OfficialArticleDetailModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;
    /**
     * Set through setSubscriber and read only inside the callbacks. Only onCompleted is ever
     * called on it.
     */
    private Subscriber<? super Object> subscriber;

    public OfficialArticleDetailModel(OnNetLoadedListener listener) {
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
        // 参数 uid ， 文章id
        String url = "http://i.sample-api.example/v4/article_show.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",args[0]);
        // The article id travels as feedable_id, taken from args[1]; args[0] is the uid.
        map.put("feedable_id",args[1]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<OfficialArticleDetailBean>(listener) {
            @Override
            public void onResponse(String strResponse, OfficialArticleDetailBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    if (response.getData()!=null){
                        // Unwraps data and then article. Whatever getArticle returns, including
                        // null, is passed on without a further check, and page is just echoed.
                        OfficialArticleDetailBean.DataBean.ArticleBean data = response.getData().getArticle();
                        OfficialArticleDetailModel.this.listener.onSuccess(page, data);
                    }else {
                        showEmessage(response);
                    }
                }
                // Runs after the success or showEmessage branch and also when the response fails
                // the null check, so every reply ends with onCompleted.
                if (subscriber != null){
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // Same completion on failure, so the subscriber hears completion on both paths.
                if (subscriber != null){
                    subscriber.onCompleted();
                }
            }
        });

    }
}
