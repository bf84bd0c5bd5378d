/*
 * Requests a unionid for an access token from an external OAuth endpoint with a plain, unsigned
 * GET built by string concatenation. When the reply can't be parsed into BaseBean,
 * onErrorGsonException passes the raw text to the listener as a success. When a bean is parsed, it
 * goes to the listener only if the raw text was empty.
 */
package com.pelvano.fans.mvp.model.user_login;

import android.text.TextUtils;

import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;

/**
 * 获取unionid
 */
public class TecentGetUnionidModel implements BaseNetModel{
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public TecentGetUnionidModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "https://graph.qq.com/oauth2.0/me?";
        // The token is appended without URL encoding, so args[0] must already be valid inside a
        // query string.
        url+="access_token="+args[0]+"&unionid=1";
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
            @Override
            public void onResponse(String strResponse, BaseBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    // A non-empty raw reply that still parsed into a bean takes the else branch
                    // and shows the bean's message.
                    if (TextUtils.isEmpty(strResponse)){
                        TecentGetUnionidModel.this.listener.onSuccess(page, response);
                    }else {
                        showEmessage(response);
                    }
                }
            }

            // The raw response is not JSON the bean can parse, so it is passed on as text
            @Override
            public void onErrorGsonException(String response, Exception e) {
                TecentGetUnionidModel.this.listener.onSuccess(page, response);
            }

        });
    }

}
