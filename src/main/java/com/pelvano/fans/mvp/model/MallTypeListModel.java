/*
 * Loads one page of products of a given type for a user with a signed GET and hands the page's
 * data section to the listener. uid, product_type and the page number are merged into the URL by
 * mergeSignByGet. HttpLoader.load's callback then picks onSuccess or showEmessage.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.MallListBean;

import java.util.HashMap;

public class MallTypeListModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public MallTypeListModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://i.sample-api.example/v4/fans_products.json?";
        HashMap<String,String> map = new HashMap<>();
        map.put("uid",args[0]);
        // args[1] is sent as given, so args needs at least two entries: uid, then product_type.
        map.put("product_type",args[1]);
        // page is sent as a decimal string (3 becomes "3"), and the same int is handed back in
        // onSuccess along with that page's data.
        map.put("page",String.valueOf(page));
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<MallListBean>(listener) {
            @Override
            public void onResponse(String strResponse, MallListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    MallListBean.DataBean data = response.getData();
                    // A response with a false status or a null data section goes to showEmessage
                    // instead of the listener.
                    if (response.isStatus() && data!=null){
                        MallTypeListModel.this.listener.onSuccess(page,data);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
