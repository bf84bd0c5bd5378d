/*
 * Loads a user's address list with a GET built from the uid and passes the list nested inside the
 * response's data object to the listener. Only a null data object counts as an error here; a null
 * or empty address list inside non-null data is still passed to onSuccess unchanged.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.AddressListBean;

import java.util.HashMap;
import java.util.List;

/**
 * 收货地址list
 */
public class AddressListModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public AddressListModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }


    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.idolclub.example/v3/address_list.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        // The returned string replaces url, so the uid travels in the URL that HttpLoader.load
        // receives.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);

        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<AddressListBean>(listener) {
            @Override
            public void onResponse(String strResponse, AddressListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    AddressListBean.DataBean data = response.getData();
                    if (data != null) {
                        List<AddressListBean.DataBean.AddressesBean> beanList = data.getAddresses();
                        AddressListModel.this.listener.onSuccess(page, beanList);
                    } else {
                        showEmessage(response);
                    }
                }
            }

        });
    }
}
