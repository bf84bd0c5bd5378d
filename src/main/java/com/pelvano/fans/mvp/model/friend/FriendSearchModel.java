/*
 * Sends a user search as a signed POST and reports one page of matching results back to the
 * caller. receiveData copies four positional string arguments into a parameter map, runs
 * mergeSignByPost on it and posts it asynchronously. The anonymous callback then either hands the
 * unwrapped data to the listener given to the constructor or shows the server's error message.
 */
package com.pelvano.fans.mvp.model.friend;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.friend.FriendSearchListBean;

import java.util.HashMap;

public class FriendSearchModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();
    public FriendSearchModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args must hold at least four entries (uid, name, page, per_page), or the array access throws
     * before any request is sent. The int page is never sent to the server; only args[2] is. The
     * int page is just echoed back to onSuccess so the caller can match the reply to its request.
     */
    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.fanclub.example/v4/search_users.json?";
        HashMap<String,String> map=new HashMap<>();
        map.put("uid",args[0]);
        map.put("name",args[1]);
        map.put("page",args[2]);
        map.put("per_page",args[3]);
        //获取url签名（POST用法）
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),map);

        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<FriendSearchListBean>(listener) {
            @Override
            public void onResponse(String strResponse, FriendSearchListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    FriendSearchListBean.DataBean data = response.getData();
                    // Success requires a true status flag; any other reply goes to showEmessage
                    // and onSuccess is not called.
                    if (response.isStatus()) {
                        listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, map);
    }
}
