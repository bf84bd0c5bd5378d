/*
 * Fetches the shipping fee for a city and a set of price ids. The three args are signed into a GET
 * URL and loaded asynchronously. On a true status with data present, the callback reports only
 * data.getFee() to the listener; any other parsed response goes to showEmessage.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.ShopMallPostAgeBean;

import java.util.HashMap;

/**
 * Description:运费model
 */
public class ShopMallPostAgeModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();

    public ShopMallPostAgeModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args[0] is the uid, args[1] the city id sent as "city", and args[2] the price ids passed
     * through as one string. The caller must format that string, because nothing here joins or
     * checks it.
     */
    @Override
    public void receiveData(final int page, String... args) {//args[0]:uid args[1]:cityId args[2]:price_ids
        String url="http://i.appserver.example/v4/sum_postfee.json?";
        HashMap<String,String> map=new HashMap<>();
        map.put("uid",args[0]);
        map.put("city",args[1]);
        map.put("price_ids",args[2]);
        // mergeSignByGet returns the signed URL, so url is reassigned and the signed form is what
        // gets loaded.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<ShopMallPostAgeBean>(listener){
            @Override
            public void onResponse(String strResponse, ShopMallPostAgeBean response){
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    ShopMallPostAgeBean.DataBean data = response.getData();
                    if (response.isStatus() && data != null){
                        ShopMallPostAgeModel.this.listener.onSuccess(page,data.getFee());
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
