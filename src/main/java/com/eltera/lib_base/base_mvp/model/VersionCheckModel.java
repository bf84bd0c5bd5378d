/*
 * Checks for an app update with a GET request. receiveData ignores its from arguments, builds an
 * empty parameter map, and lets RubyValidateUtil.mergeSignByGet produce the final URL that
 * HttpLoader.load fetches. The response's data object goes to the listener; if it is missing,
 * showEmessage handles it.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.base_bean.VersionCheckBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;

public class VersionCheckModel implements BaseNetModel {

    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public VersionCheckModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... from) {
        String url = "https://api.service.example/v3/version_update.json?";
        HashMap<String, String> map = new HashMap();
        // The returned URL replaces the base one, so the request goes to whatever mergeSignByGet
        // produces rather than to the bare endpoint.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<VersionCheckBean>(listener) {
            @Override
            public void onResponse(String strResponse, VersionCheckBean response) {
                if (checkResponseIsNotNull(response)) {
                    final VersionCheckBean.DataBean data = response.getData();
                    // The listener receives only the DataBean, not the whole response, together
                    // with the caller's page value.
                    if (data != null) {
                        VersionCheckModel.this.listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
