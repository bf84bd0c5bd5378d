/*
 * Puts a bag entry up for auction with a signed POST that holds the starting fee and the start and
 * end times, then reports the created data block. Five positional args are required. The reply is
 * accepted only with a true status and a non-null data block, which onSuccess receives along with
 * the given page.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.CreateAuctionBean;

import java.util.HashMap;

public class CreateAuctionModel implements BaseNetModel {

    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public CreateAuctionModel(OnNetLoadedListener listener) {
        this.httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fanclub.example/v4/set_sailing.json?";

        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        map.put("fans_bag_id", args[1]);
        // The fee and times are sent as the caller's strings, with no parsing or range check here;
        // for example, an end_at earlier than start_at is still sent.
        map.put("origin_fee", args[2]);
        map.put("start_at", args[3]);
        map.put("end_at", args[4]);
        // Its return value is dropped; map, the same object posted below, carries the form fields.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);

        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<CreateAuctionBean>(listener) {
            @Override
            public void onResponse(String strResponse, CreateAuctionBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    CreateAuctionBean.DataBean data = response.getData();
                    // A false status goes to showEmessage even when data is present.
                    if (response.isStatus() && data!=null) {
                        CreateAuctionModel.this.listener.onSuccess(page, data);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        },map);
    }
}
