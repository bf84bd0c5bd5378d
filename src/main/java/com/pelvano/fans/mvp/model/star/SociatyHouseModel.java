/*
 * Loads one page of a guild's small houses with a signed GET and passes the data to an
 * OnNetLoadedListener. The page number comes from the int parameter, while uid, group_id and
 * per_page come from args. All of them go into one map, which mergeSignByGet folds into the
 * request URL. The reply is parsed as a SociatyHouseBean, and its DataBean goes to onSuccess
 * tagged with the same page, or to showEmessage when it is absent.
 */
package com.pelvano.fans.mvp.model.star;

import android.util.Log;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyHouseBean;

import java.util.HashMap;

/**
 * 获取公会小家
 */

public class SociatyHouseModel extends BaseNetDBModel {

    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public SociatyHouseModel(OnNetLoadedListener listener){
        this.listener=listener;

    }

    @Override
    public void receiveData(final int page, String... args) {
        /**
         * @param uid 自己ID
         * @param group_id 工会ID
         * @param per_page 条数
         */
        String url = "http://i.fanapp.example/v4/gild_loft_list.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",args[0]);
        map.put("group_id",args[1]);
        // The int page is sent as text, so page 3 becomes "3". The same int is echoed back in
        // onSuccess, which tells the caller which page arrived.
        map.put("page",""+page);
        // per_page is args[2], so three arguments are required or the call throws before any
        // request is made.
        map.put("per_page",args[2]);

        String urlNew = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        Log.e("Util", "receiveData: url="+urlNew);
        httpLoader.load(urlNew,new OnIOSHttpLoaderCallBackImpl<SociatyHouseBean>
                (listener){
            @Override
            public void onResponse(String strResponse, SociatyHouseBean response) {
                super.onResponse(strResponse, response);
                if(checkResponseIsNotNull(response)){
                    SociatyHouseBean.DataBean data = response.getData();

                    if(data!=null){
                        listener.onSuccess(page,data);
                    }else{
                        showEmessage(response);
                    }
                }
            }

        });

    }
}
