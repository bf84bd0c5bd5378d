/*
 * Requests one page of a group's poster list as a GET request whose query map is merged into the
 * URL by RubyValidateUtil.mergeSignByGet, and hands the parsed result to the listener. The
 * optional Subscriber, set after construction, is completed after either a response or an error.
 * That lets a caller waiting on an rx stream find out that the request has ended.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyPublicBean;

import java.util.HashMap;

import rx.Subscriber;

public class SociatyPublicModel implements BaseNetModel{

    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;
    /**
     * Null unless setSubscriber was called, in which case neither callback notifies anything.
     */
    private Subscriber<? super Object> subscriber;

    public SociatyPublicModel(OnNetLoadedListener listener) {
        this.listener=listener;
    }


    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber=subscriber;
    }

    @Override
    public void receiveData(final int page, String... paramsTemp) {
        String url= "http://api.starclub.example/v4/gild_group_poster_list.json?";
        HashMap<String,String> map = new HashMap<>();
        map.put("uid", paramsTemp[0]);
        map.put("group_id", paramsTemp[1]);
        map.put("page", page+"");
        map.put("per_page", paramsTemp[2]);;
        // All query values must be in the map before this call, because the returned URL is the
        // one requested.
        url= RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        MyLog.e("ContentValues","res url="+url);
        httpLoader.load(url,new OnIOSHttpLoaderCallBackImpl<SociatyPublicBean>(listener) {
            @Override
            public void onResponse(String strResponse,
                                   SociatyPublicBean response) {
                super.onResponse(strResponse, response);
                MyLog.e("ContentValues","res="+response);
                if(checkResponseIsNotNull(response)){
                    SociatyPublicBean.DataBean scBean = response.getData();
                    // A response with a false status goes to showEmessage. A true status passes
                    // the data part on without a null check.
                    if(response.isStatus()){
                        listener.onSuccess(page, scBean);
                    }else{
                        showEmessage(response);
                    }
                }
                // Runs on every response, whether it succeeded, failed its status check or was
                // null.
                if(subscriber!=null){
                    subscriber.onCompleted();
                }
            }


            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // Errors only complete the subscriber. Subscriber.onError is never called.
                if(subscriber!=null){
                    subscriber.onCompleted();
                }
            }
        });
    }
}
