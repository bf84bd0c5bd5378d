/*
 * Loads one page of another user's space. The uid, the friend's uid, the page number and a fixed
 * page size of 20 are signed into a GET URL. The callback passes the DataBean to onSuccess, or
 * calls showEmessage when data is missing.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.UserZoneBean;

import java.util.HashMap;

/**
 * 他人空间的Model
 */
public class UserZoneModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();

    public UserZoneModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args[0] is the uid and args[1] the friend's uid. page is both sent as the "page" field and
     * echoed back to the listener, so the caller can match results to requests.
     */
    @Override
    public void receiveData(final int page, String... args) {//args[0]:uid args[1]:friendUid
        String url="http://i.appserver.example/v4/friend.json?";
        HashMap<String,String> map=new HashMap<>();
        map.put("uid",args[0]);
        map.put("friend_uid",args[1]);
        // ""+page turns the int into its decimal text; for example, page 3 is sent as "3".
        map.put("page",""+page);
        map.put("per_page","20");
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<UserZoneBean>(listener){
            @Override
            public void onResponse(String strResponse, UserZoneBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    UserZoneBean.DataBean data = response.getData();
                    if (data != null){
                        UserZoneModel.this.listener.onSuccess(page,data);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
