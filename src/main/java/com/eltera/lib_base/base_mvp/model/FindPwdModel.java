/*
 * Sends the find-password and edit-password requests, chosen by the tag in args[0], and turns each
 * reply into one onSuccess or onError on the listener. Only TAG_FINDPWD and TAG_EDITPWD trigger a
 * request. Any other tag, including the other two constants, does nothing and produces no
 * callback. The page argument is passed through unchanged to onSuccess.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_bean.FindPwdBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public class FindPwdModel implements BaseNetModel {
    public static final String TAG_NOREGISTER = "spoken_noregister";
    public static final String TAG_FINDPWD = "find";
    public static final String TAG_FINDPWDSUC = "findpwdsuc";
    public static final String TAG_EDITPWD = "edit";

    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public FindPwdModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args[0] must be non-null. The find branch reads args[1] as the mobile value; the edit branch
     * also reads args[2] as the password and args[3] as the encrypt value.
     */
    @Override
    public void receiveData(final int page, final String... args) {
        if (args[0].equals(TAG_FINDPWD)) {
            String url = "http://i.service.example/front/api/version/aaa";
            // Substitutes args[1] for each mobiletag marker in the URL.
            url = url.replace("mobiletag", args[1]);
            httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<FindPwdBean>(listener) {
                @Override
                public void onResponse(String strResponse, FindPwdBean response) {
                    if (checkResponseIsNotNull(response)) {
                        // The error code becomes a string by concatenation, then is compared with
                        // "0", the value this request treats as success.
                        String ecode = (response.getError_code()) + "";
                        if (StringUtils.isNotEmpty(ecode)) {
                            if (ecode.equals("0")) {
                                listener.onSuccess(page, response);
                            } else {
                                showEmessage(response, UIUtils.getString(R.string.failFindPassword));
                            }
                        } else {
                            listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            });
        } else if (args[0].equals(TAG_EDITPWD)) {
            String url = "http://i.service.example/front/api/version/aaa";
            url = url.replace("mobiletag", args[1]).replace("encrypttag", args[3]).replace("pwdtag", args[2]);
            httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<FindPwdBean>(listener) {
                @Override
                public void onResponse(String strResponse, FindPwdBean response) {
                    if (checkResponseIsNotNull(response)) {
                        String ecode = (response.getError_code()) + "";
                        if (StringUtils.isNotEmpty(ecode)) {
                            // Unlike the find request, the edit request treats code "1" as
                            // success. Anything else falls back to the failEditPassword message
                            // unless the server sent its own error text.
                            if (ecode.equals("1")) {
                                listener.onSuccess(page, response);
                            } else {
                                showEmessage(response, UIUtils.getString(R.string.failEditPassword));
                            }
                        } else {
                            listener.onError(UIUtils.getString(R.string.noData));
                        }
                    }
                }
            });
        }
    }
}
