/*
 * Fetches notification counts for one user with a signed GET and passes the data section to the
 * listener. The uid is merged into the URL by mergeSignByGet, and HttpLoader.load's anonymous
 * callback forwards the result. page is not sent, only echoed back.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.MessageCountBean;

import java.util.HashMap;

public class MessageCountModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public MessageCountModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://i.sample-api.example/v4/notifications_count.json?";
        HashMap<String,String> map = new HashMap<>();
        map.put("uid",args[0]);
        // The signed URL replaces the base, which ends in "?".
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<MessageCountBean>(listener) {
            @Override
            public void onResponse(String strResponse, MessageCountBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    MessageCountBean.DataBean data = response.getData();
                    // No status check here. Any response with non-null data reaches onSuccess,
                    // even one whose status is false, and only a missing data section goes to
                    // showEmessage.
                    if (data!=null){
                        MessageCountModel.this.listener.onSuccess(page,data);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
