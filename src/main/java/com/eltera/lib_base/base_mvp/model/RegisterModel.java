/*
 * Sends a registration request: receiveData packs caller-supplied strings into a map,
 * MergeNetAskUtil turns the map into a JSON string, and HttpLoader posts that string as the raw
 * request body without blocking. The anonymous callback passes the response to the listener given
 * at construction only when the error code reads "000"; any other code goes to showEmessage.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.base_bean.RegisterBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.MergeNetAskUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public RegisterModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... from) {
        // Only the phone and code slots are null-checked, and an early return reports nothing. The
        // from array must still hold at least six elements, in the order phone, code, nickname,
        // sex, birthday, avator, because indexes 2 to 5 are read without a length check.
        if (from == null || from[0] == null || from[1] == null) {
            return;
        }
        Map<String, String> map = new HashMap();
        map.put("phone", from[0]);
        map.put("code", from[1]);
        map.put("nickname", from[2]);
        map.put("sex", from[3]);
        map.put("birthday", from[4]);
        map.put("avator", from[5]);
        String json = MergeNetAskUtil.mergeNetAskMain(map);
        String url = "https://api.service.example/front/api/user/register";
        httpLoader.postAsyncRaw(url, new OnIOSHttpLoaderCallBackImpl<RegisterBean>(listener) {
            @Override
            public void onResponse(String strResponse, RegisterBean response) {
                if (checkResponseIsNotNull(response)) {
                    String ecode = "" + response.getError_code();
                    if (StringUtils.isNotEmpty(ecode)) {
                        // Success is an exact string match, so the error code must render as
                        // "000". The listener then gets the whole RegisterBean together with the
                        // page value the caller passed.
                        if (ecode.equals("000")) {
                            RegisterModel.this.listener.onSuccess(page, response);
                        } else {
                            showEmessage(response);
                        }
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, json);
    }
}
