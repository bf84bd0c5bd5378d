/*
 * Loads the current user's profile from a local store and from the network. The signed GET URL
 * serves as the key: query reads a stored response for it, and after a good network load
 * addOrUpdate saves the raw response under the same key. One call can therefore reach onSuccess
 * twice, once from the store and once from the network, in an order the code does not fix.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.UserInfoBean;

import java.util.HashMap;

/**
 * 个人信息的model
 */
public class UserInfoModel extends BaseNetDBModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();

    public UserInfoModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args[0] is the uid; args[1], when present and set to "1", skips the stored read. urlNew is
     * final so both anonymous callbacks can capture it.
     */
    @Override
    public void receiveData(final int page, String... args) {//args[0]:uid arg[1]:refreshInside
        String url="http://i.appserver.example/v4/mine.json?";
        HashMap<String,String> map=new HashMap<>();
        map.put("uid",args[0]);
        final String urlNew = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        // The stored copy is read unless args[1] is exactly "1". Example: {"5"} reads it (length
        // 1), {"5",""} reads it (empty), and {"5","1"} skips it and goes only to the network.
        if (args.length <= 1 || !StringUtils.isNotEmpty(args[1]) || !args[1].equals("1")){
            query(urlNew, UserInfoBean.class, new OnDBQuaryCallBack<UserInfoBean>() {
                @Override
                public void queryOver(UserInfoBean bean) {
                    if (bean != null){
                        UserInfoBean.DataBean data = bean.getData();
                        if (data != null){
                            UserInfoModel.this.listener.onSuccess(page,data);
                        }
                    }
                }
            });
        }
        // Without a connection, only the stored result, if there is one, can reach the listener.
        if (NetCheckUtil.isNetworkConnected(UIUtils.getContext())){
            httpLoader.load(urlNew, new OnIOSHttpLoaderCallBackImpl<UserInfoBean>(listener){
                @Override
                public void onResponse(String strResponse, UserInfoBean response) {
                    super.onResponse(strResponse, response);
                    if (checkResponseIsNotNull(response)){
                        UserInfoBean.DataBean data = response.getData();
                        if (data != null){
                            UserInfoModel.this.listener.onSuccess(page,data);
                            // Saving follows delivery, and only responses with non-null data are
                            // stored, so a failed response never replaces a good stored one.
                            UserInfoModel.this.addOrUpdate(urlNew,strResponse);
                        }else {
                            showEmessage(response);
                        }
                    }
                }
            });
        }
    }
}
