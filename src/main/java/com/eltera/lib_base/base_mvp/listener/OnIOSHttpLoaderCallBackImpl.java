/*
 * Turns HTTP loader callbacks into user-facing error strings on an OnNetLoadedListener. Success
 * handling is left to anonymous subclasses that override onResponse. Transport failures, server
 * error text and bodies that cannot be mapped each become a localized message. Every listener call
 * is skipped when the listener is null. Subclasses call checkResponseIsNotNull first, then
 * showEmessage when the bean's code is not the expected success value.
 */
package com.eltera.lib_base.base_mvp.listener;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_bean.BaseBean;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class OnIOSHttpLoaderCallBackImpl<T extends BaseBean> extends OSIHttpLoaderCallBack<T> {
    /**
     * Receives every error message; it may be null, in which case errors are only logged.
     */
    private OnNetLoadedListener listener;

    public OnIOSHttpLoaderCallBackImpl(OnNetLoadedListener listener) {
        this.listener = listener;
    }


    @Override
    public void onException(Exception e) {
        MyLog.e("base_net", " e=" + e.getMessage() + MyLog.printSimpleBaseInfo());
        e.printStackTrace();
        if (listener != null) {
            // Connectivity is checked first, so a timeout while offline is still reported as no
            // network rather than as a timeout.
            if (!NetCheckUtil.isNetworkConnected(UIUtils.getContext())) {
                listener.onError(UIUtils.getString(R.string.noNet));
            } else {
                if (e instanceof SocketTimeoutException) {
                    listener.onError(UIUtils.getString(R.string.errorTimeOut));
                } else {
                    listener.onError(UIUtils.getString(R.string.neterror));
                }
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        MyLog.e("base_net", " errorMsg=" + errorMsg + MyLog.printSimpleBaseInfo());
        if (listener != null) {
            listener.onError(errorMsg);
        }
    }

    @Override
    public void onErrorGsonException(String response, Exception e) {
        MyLog.e("base_net", "response=" + response + " e=" + e.getMessage() + MyLog.printSimpleBaseInfo());
        e.printStackTrace();
        try {
            // Bean mapping failed, so the body is parsed again as plain JSON. A true status gives
            // the generic mapping message; otherwise the server's error text is used when it is
            // not empty.
            JSONObject jsonObject = new JSONObject(response);
            boolean status = jsonObject.optBoolean("status");
            if (status) {
                if (listener != null) {
                    listener.onError(UIUtils.getString(R.string.errorEcodeErrorGson));
                }
            } else {
                String error = jsonObject.getString("error");
                if (listener != null) {
                    listener.onError(StringUtils.isNotEmpty(error) ? error : UIUtils.getString(R.string.errorEcodeErrorGson));
                }
            }
        } catch (JSONException | RuntimeException e1) {
            e1.printStackTrace();
            if (listener != null) {
                listener.onError(UIUtils.getString(R.string.errorTimeOut));
            }
        }
    }

    @Override
    public void onResponse(String strResponse, T response) {
        MyLog.d("base_net", "strResponse=" + strResponse);
    }

    public void showEmessage(T response) {
        showEmessage(response, UIUtils.getString(R.string.noData));
    }

    /**
     * A null response always yields the noData string and ignores defErrorMessage; otherwise the
     * bean's own error text wins, with defErrorMessage as the fallback.
     */
    public void showEmessage(T response, String defErrorMessage) {
        if (response == null) {
            if (listener != null) {
                listener.onError(UIUtils.getString(R.string.noData));
            }
        } else {
            String emessage = response.getError();
            if (StringUtils.isNotEmpty(emessage)) {
                if (listener != null) {
                    listener.onError(emessage);
                }
            } else {
                if (listener != null) {
                    listener.onError(defErrorMessage);
                }
            }
        }
    }

    /**
     * Returns false after reporting noData for a null bean, so callers must stop handling the
     * response when this returns false.
     */
    public boolean checkResponseIsNotNull(T response) {
        boolean result = false;
        if (response != null) {
            MyLog.d("base_net", "response=" + response);
            result = true;
        } else {
            MyLog.e("base_net", "response = null");
            if (listener != null) {
                listener.onError(UIUtils.getString(R.string.noData));
            }
        }
        return result;
    }
}
