/*
 * Loads the user's own guilds for a given star. receiveData maps the user id, star id, page and
 * page size into parameters. RubyValidateUtil.mergeSignByGet builds the URL from them, and this
 * model's HttpLoader loads it. The reply is parsed as a SociatyMineBean. A reply that passes
 * checkResponseIsNotNull with a true status passes its data to the listener; a false status goes
 * to showEmessage.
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
 * 获取我的公会
 */

public class SociatyMineModel extends BaseNetDBModel {
    String  TAG = "SociatyMineModel";

    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public SociatyMineModel(OnNetLoadedListener listener){
        this.listener=listener;

    }

    @Override
    public void receiveData(final int page, String... args) {
        /**
         * @param uid 自己的ID
         * @param star_id 明星ID
         * @param page 页数
         * @param per_page 条数
         */
        String url = "http://i.fanapp.example/v4/my_gild_groups.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",args[0]);
        map.put("star_id",args[1]);
        // For example, receiveData(2, "7", "5", "2", "20") sends page=2 and per_page=20 and
        // reports page 2 to the listener.
        map.put("page",args[2]);
        map.put("per_page",args[3]);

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
