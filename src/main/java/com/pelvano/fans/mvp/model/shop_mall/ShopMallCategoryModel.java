/*
 * Loads CustomizingInfoBean data from a caller-chosen path on the API host using a signed GET.
 * receiveData appends args[0] and a question mark to the host string and adds uid from args[1].
 * mergeSignByGet then produces the final URL, and the callback sends non-null data to onSuccess or
 * shows the error message.
 */
package com.pelvano.fans.mvp.model.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.CustomizingInfoBean;

import java.util.HashMap;

public class ShopMallCategoryModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();
    public ShopMallCategoryModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url= "http://api.fanclub.example";
        String path = args[0];
        // The host string has no trailing slash, so args[0] must begin with one. For example, a
        // path of /v4/x.json makes the string host + /v4/x.json? before signing.
        url+=path+"?";

        HashMap<String,String> map=new HashMap<>();
        // uid comes from args[1], not args[0], because the first argument is the path; page is
        // only echoed back.
        map.put("uid",args[1]);
        //获取url签名（GET用法）
        url=RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);

        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<CustomizingInfoBean>(listener) {
            @Override
            public void onResponse(String strResponse, CustomizingInfoBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    CustomizingInfoBean.DataBean data = response.getData();
                    // Only a non-null data object counts as success; isStatus is not checked.
                    if (data != null) {
                        listener.onSuccess(page,data);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
