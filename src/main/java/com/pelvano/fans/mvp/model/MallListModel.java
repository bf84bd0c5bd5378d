/*
 * Fetches the product overview for one user with a signed GET and hands its data section to the
 * listener. The uid goes into a map, and mergeSignByGet combines the base URL and the map into the
 * request URL. HttpLoader.load then calls back into the anonymous OnIOSHttpLoaderCallBackImpl,
 * which forwards to onSuccess or showEmessage.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.MallMainpageBean;

import java.util.HashMap;

public class MallListModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public MallListModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://i.sample-api.example/v4/all_fans_products.json?";
        HashMap<String,String> map = new HashMap<>();
        map.put("uid",args[0]);
        // The returned string replaces url, so the loader only ever sees the merged form. page is
        // never added to the query; it is only echoed back through onSuccess.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<MallMainpageBean>(listener) {
            @Override
            public void onResponse(String strResponse, MallMainpageBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    MallMainpageBean.DataBean data = response.getData();
                    // Both conditions must hold. For example, status true with data null goes to
                    // showEmessage, as does status false.
                    if (response.isStatus() && data!=null){
                        MallListModel.this.listener.onSuccess(page,data);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
