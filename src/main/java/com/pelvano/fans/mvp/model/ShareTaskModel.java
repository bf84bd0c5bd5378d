/*
 * Posts a share report for a user and hands the returned data to the listener. Only the uid is
 * read from key. The map goes through RubyValidateUtil.mergeSignByPost and is posted
 * asynchronously with this instance's HttpLoader. The callback reports success whenever data is
 * present.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.ShareTaskBean;

import java.util.HashMap;

public class ShareTaskModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public ShareTaskModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... key) {
        String url = "http://api.fanclub.example/v4/share.json?";
        HashMap<String, String> map = new HashMap<>();
        // Only key[0] is read; an empty key array throws here before any request is made.
        map.put("uid", key[0]);
        // The return value is ignored, so the map is posted as this call leaves it; keep any new
        // puts above this line.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<ShareTaskBean>(listener) {
            @Override
            public void onResponse(String strResponse, ShareTaskBean response) {
                super.onResponse(strResponse, response);
                if (!checkResponseIsNotNull(response))
                    return;
                ShareTaskBean.DataBean dataBean = response.getData();
                // Only the presence of data decides success; the status flag is not read.
                if (dataBean != null) {
                    ShareTaskModel.this.listener.onSuccess(page, dataBean);
                } else {
                    showEmessage(response);
                }

            }
        }, map);
    }

}
