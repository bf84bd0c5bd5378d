/*
 * Creates an address by posting eight string fields from args, and reports success to the listener
 * only when the server's status flag is true. The map is first passed to
 * RubyValidateUtil.mergeSignByPost and then given to postAsync, so any change that call makes to
 * the map is sent with the request; its return value is ignored.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;

public class AddressAddModel implements BaseNetModel {

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public AddressAddModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.idolclub.example/v3/create_address.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", args[0]);
        params.put("name", args[1]);
        params.put("mobile", args[2]);
        params.put("detail", args[3]);
        params.put("is_default", args[4]);
        params.put("province_id", args[5]);
        params.put("city_id", args[6]);
        params.put("district_id", args[7]);

        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), params);

        httpLoader.postAsync(url,new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener){
            @Override
            public void onResponse(String strResponse, BaseBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    // A false status is routed to showEmessage instead of onSuccess, so the
                    // success value the listener receives here is always true.
                    if (status) {
                        AddressAddModel.this.listener.onSuccess(page, status);
                    } else {
                        showEmessage(response);
                    }
                }
            }

        },params);
    }
}
