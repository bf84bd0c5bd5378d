/*
 * Fetches one page of districts for a province and city with a GET request and hands the
 * response's list of string maps to the listener. Unlike the address requests, the int page is
 * sent as the page parameter, so it also names which page the returned list belongs to.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.ShengShiQuBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressQuModel implements BaseNetModel {

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public AddressQuModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.idolclub.example/v3/get_districts.json?";
        HashMap<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns the int into its decimal text, for example page
        // 3 becomes "3".
        map.put("page", page + "");
        map.put("per_page", args[0]);
        map.put("province_id", args[1]);
        map.put("city_id", args[2]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<ShengShiQuBean>(listener) {
            @Override
            public void onResponse(String strResponse, ShengShiQuBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    List<Map<String, String>> dataList = response.getData();
                    // A null list goes to showEmessage; an empty but non-null list is still a
                    // success.
                    if (dataList != null) {
                        AddressQuModel.this.listener.onSuccess(page, dataList);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
