/*
 * Loads one page of the user's guild list for the home screen. receiveData puts the user id, page
 * number and page size into a map. It gives that map and the base URL to
 * RubyValidateUtil.mergeSignByGet and loads the string that call returns with this model's
 * HttpLoader. The reply is parsed into a SociatyMineBean. When checkResponseIsNotNull passes and
 * isStatus is true, the data goes to the constructor's listener, tagged with the requested page; a
 * false status goes to showEmessage instead.
 */
package com.pelvano.fans.mvp.model.star;

import android.util.Log;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyMineBean;

import java.util.HashMap;

/**
 * 获取主页公会列表
 */

public class SociatyMainHomeModel extends BaseNetDBModel {
    String  TAG = "SociatyMainHomeModel";

    private OnNetLoadedListener listener;
    /**
     * The loader is created with the model and reused by every receiveData call on it.
     */
    private HttpLoader httpLoader = new HttpLoader();

    public SociatyMainHomeModel(OnNetLoadedListener listener){
        this.listener=listener;

    }

    @Override
    public void receiveData(final int page, String... args) {
        /**
         * @param uid 自己的ID
         * @param per_page 条数
         */
        String url = "http://i.fanapp.example/v4/my_gild_group_list.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",args[0]);
        map.put("page",""+page);
        map.put("per_page",args[1]);
        String urlNew = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        Log.e(TAG, "receiveData: url="+urlNew);
        httpLoader.load(urlNew,new OnIOSHttpLoaderCallBackImpl<SociatyMineBean>(listener){
            @Override
            public void onResponse(String strResponse, SociatyMineBean response) {
                super.onResponse(strResponse, response);
                MyLog.e(TAG,"strResponse="+strResponse);
                if(checkResponseIsNotNull(response)){
                    if(response.isStatus()){
                        listener.onSuccess(page,response.getData());
                    }else{
                        showEmessage(response);
                    }
                }
            }

        });

    }
}
