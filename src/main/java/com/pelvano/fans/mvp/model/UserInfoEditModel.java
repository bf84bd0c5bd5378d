/*
 * Saves edits to the user's profile. receiveData always sends the uid and adds each other field
 * only when StringUtils.isNotEmpty accepts it, then signs the map and posts it. The callback hands
 * the returned UserBean to the listener, or calls showEmessage when data is missing.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.UserInfoEditBean;

import java.util.HashMap;

public class UserInfoEditModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();

    public UserInfoEditModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Expects six args in a fixed order: uid, avatar, name, birthday, gender and signature. Pass
     * an empty string to keep a field out of the request. Every index is read, so all six must be
     * present.
     */
    @Override
    public void receiveData(final int page, String... args) {//args[0]:uid args[1]:avatar args[2]:name args[3]:birth args[4]:sex args[5]:sign;
        String url="http://i.appserver.example/v4/edit_personal_message.json?";
        HashMap<String,String> map=new HashMap<>();
        map.put("uid",args[0]);
        // Example: args {"7","","nick","","",""} sends only uid and name, plus whatever the
        // signing adds.
        if (StringUtils.isNotEmpty(args[1])){
            map.put("avatar",args[1]);
        }
        if (StringUtils.isNotEmpty(args[2])){
            map.put("name",args[2]);
        }
        if (StringUtils.isNotEmpty(args[3])){
            map.put("birthday",args[3]);
        }
        if (StringUtils.isNotEmpty(args[4])){
            map.put("gender",args[4]);
        }
        if (StringUtils.isNotEmpty(args[5])){
            map.put("signature",args[5]);
        }
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<UserInfoEditBean>(listener){
            @Override
            public void onResponse(String strResponse, UserInfoEditBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    UserInfoEditBean.DataBean data = response.getData();
                    // When data exists but getUser() returns null, neither onSuccess nor
                    // showEmessage is called.
                    if (data != null){
                        UserInfoEditBean.DataBean.UserBean userBean = data.getUser();
                        if (userBean != null){
                            UserInfoEditModel.this.listener.onSuccess(page,userBean);
                        }
                    }else {
                        showEmessage(response);
                    }
                }
            }
        },map);
    }
}
