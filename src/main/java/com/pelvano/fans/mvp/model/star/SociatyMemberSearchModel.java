/*
 * Searches one guild's members by keyword, one page at a time. receiveData puts the user id, guild
 * id, page, page size and keyword into a map. RubyValidateUtil.mergeSignByGet turns that map into
 * a URL, which this model's HttpLoader loads. The reply is parsed as the same SociatyMemberBean
 * the member lists use. When it passes checkResponseIsNotNull and isStatus is true, its data goes
 * to the listener's onSuccess with the requested page; otherwise showEmessage handles it.
 */
package com.pelvano.fans.mvp.model.star;

import android.util.Log;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyMemberBean;

import java.util.HashMap;

/**
 * 获取搜索成员
 */

public class SociatyMemberSearchModel extends BaseNetDBModel {

    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public SociatyMemberSearchModel(OnNetLoadedListener listener){
        this.listener=listener;

    }

    @Override
    public void receiveData(final int page, String... args) {
        /**
         * @param uid 自己的ID
         * @param group_id 公会ID
         * @param per_page 条数
         * @param keyword 搜索关键字
         */
        String url = "http://i.fanapp.example/v4/search_gild_group_users.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        map.put("group_id", args[1]);
        map.put("page",""+page);
        map.put("per_page",args[2]);
        // The keyword is put into the map as given, with no trimming or empty check in this
        // method.
        map.put("keyword",args[3]);

        String urlNew = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        Log.e("Util", "receiveData: url="+urlNew);
        httpLoader.load(urlNew,new OnIOSHttpLoaderCallBackImpl<SociatyMemberBean>
                (listener){
            @Override
            public void onResponse(String strResponse, SociatyMemberBean response) {
                super.onResponse(strResponse, response);
                if(checkResponseIsNotNull(response)){
                    // The data is passed on only when isStatus is true; a false status goes to
                    // showEmessage and onSuccess is not called.
                    SociatyMemberBean.DataBean data = response.getData();

                    if(response.isStatus()){
                        listener.onSuccess(page,data);
                    }else{
                        showEmessage(response);
                    }
                }
            }

        });

    }
}
