/*
 * Sends a login request built from a phone number and a code, and reports the parsed LoginBean to
 * the listener on success.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.base_bean.LoginBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public LoginModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        // args[0] is the phone and args[1] the code. A null array or a null entry sends nothing
        // and produces no callback, while an empty array would throw.
        if (args != null && args[0] != null && args[1] != null) {
            Map<String, String> map = new HashMap<>();
            map.put("phone", args[0]);
            map.put("code", args[1]);
            // The map is merged into a request body string by MergeNetAskUtil and posted raw to
            // the login endpoint.
            String json = MergeNetAskUtil.mergeNetAskMain(map);
            httpLoader.postAsyncRaw("http://i.service.example/front/api/user/userlogin", new OnIOSHttpLoaderCallBackImpl<LoginBean>(listener) {
                @Override
                public void onResponse(String strResponse, LoginBean response) {
                    if (checkResponseIsNotNull(response)) {
                        String ecode = (response.getError_code()) + "";
                        if (StringUtils.isNotEmpty(ecode)) {
                            // This endpoint treats code "000" as success; other codes report the
                            // bean's error text or the noData fallback.
                            if (ecode.equals("000")) {
                                listener.onSuccess(page, response);
                            } else {
                                showEmessage(response);
                            }
                        } else {
                            showEmessage(response);
                        }
                    }
                }

                @Override
                public void onErrorGsonException(String response, Exception e) {
                }
            }, json);
        }
    }
}
