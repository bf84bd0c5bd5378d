/*
 * Loads one page of cities for a province and reports them through an OnNetLoadedPatchListener,
 * whose onSuccess also takes the province id and a flag string. Both are read from args and
 * captured by the callback, so the receiver learns which province the list belongs to and gets the
 * flag back unchanged, without keeping its own state between request and response.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedPatchListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.ShengShiQuBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressShiModel implements BaseNetModel {

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedPatchListener listener;

    public AddressShiModel(OnNetLoadedPatchListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        // args[2] is never sent to the server; it only travels to onSuccess. args[0] is the page
        // size and args[1] the province id.
        String isNeedAskQu = args[2];
        String url = "http://api.idolclub.example/v3/get_cities.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("per_page", args[0]);
        map.put("province_id", args[1]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);

        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<ShengShiQuBean>(listener) {
            @Override
            public void onResponse(String strResponse, ShengShiQuBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    List<Map<String, String>> dataList = response.getData();
                    if (dataList != null) {
                        // args is captured by the callback, so it must stay effectively final in
                        // this method.
                        AddressShiModel.this.listener.onSuccess(page, dataList, args[1], isNeedAskQu);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
