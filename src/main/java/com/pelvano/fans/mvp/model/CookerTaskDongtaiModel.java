/*
 * Fetches a page of cooker activity entries through a signed GET and hands the list to the
 * listener. The caller sets the page size through args[1], unlike the cooker list model, which
 * fixes it. Only the dynamic list inside the data block is passed on, so onSuccess receives a List
 * rather than the bean.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.CookerTaskListBean;

import java.util.HashMap;
import java.util.List;

/**
 * 动态接口model
 */
public class CookerTaskDongtaiModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public CookerTaskDongtaiModel(OnNetLoadedListener listener) {
        this.httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fanclub.example/v4/cooker_dynamic.json?";
        HashMap<String,String> map = new HashMap<>();
        map.put("uid",args[0]);
        // Concatenating with an empty string turns the int page into text; page 3 becomes "3".
        map.put("page",""+page);
        // per_page comes from the caller as a string such as "10" and is sent as given, without
        // any check.
        map.put("per_page",args[1]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<CookerTaskListBean>(listener) {
            @Override
            public void onResponse(String strResponse, CookerTaskListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    CookerTaskListBean.DataBean data = response.getData();
                    if (data != null) {
                        // The list is forwarded without a null or empty check, so onSuccess gets
                        // whatever getDynamic returns.
                        List<CookerTaskListBean.DataBean.DynamicBean> beanList = data.getDynamic();
                        CookerTaskDongtaiModel.this.listener.onSuccess(page, beanList);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
