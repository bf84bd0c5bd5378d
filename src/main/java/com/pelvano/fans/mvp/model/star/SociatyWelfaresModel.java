/*
 * Loads one page of a group's welfare list with a signed GET request and reports the page data to
 * the listener. receiveData puts the parameters into a map and has mergeSignByGet turn the map and
 * base url into the final url. The result is logged and passed to httpLoader.load. The callback
 * requires both a true status and non-null data before reporting success.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyWelfaresBean;

import java.util.HashMap;

public class SociatyWelfaresModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;
    /**
     * Log tag for the url line below; not static, so each instance holds its own copy.
     */
    String TAG = "SociatyWelfaresModel";
    public SociatyWelfaresModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... datas) {
        String url = "http://api.starclub.example/v4/gild_welfares.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", datas[0]);
        map.put("group_id", datas[1]);
        // Turns the int into a string, so page 2 is sent as "2".
        map.put("page", String.valueOf(page));
        map.put("per_page", datas[2]);
        // The returned url replaces the base one; load takes no map, so parameters reach the
        // server only through this url.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        MyLog.e(TAG, "url=" + url);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<SociatyWelfaresBean>(listener) {
            @Override
            public void onResponse(String strResponse, SociatyWelfaresBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    SociatyWelfaresBean.DataBean data = response.getData();
                    // Requires both conditions; a true status with null data is treated like a
                    // failure and goes to showEmessage.
                    if (response.isStatus() && data != null) {
                        SociatyWelfaresModel.this.listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
