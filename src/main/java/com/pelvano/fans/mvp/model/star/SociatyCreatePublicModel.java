/*
 * Posts announcement content for a group. uid, group_id and content from args[0], args[1] and
 * args[2] are signed and sent with postAsync. The reply is parsed as SociatyCreateBean, the same
 * type the group-creation model uses. When the status is true, only response.getData() reaches
 * onSuccess with the caller's page. A false status goes to showEmessage. Every response is logged
 * with its raw text before the null check.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyCreateBean;

import java.util.HashMap;

import static android.content.ContentValues.TAG;

/**
 * 公会公告
 */

public class SociatyCreatePublicModel extends BaseNetDBModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public SociatyCreatePublicModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.starapp.example/v4/gild_group_poster.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid",args[0]);
        params.put("group_id",args[1]);// 公会id
        params.put("content",args[2]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<SociatyCreateBean>(listener) {
            @Override
            public void onResponse(String strResponse, SociatyCreateBean response) {
                super.onResponse(strResponse,
                        response);
                // TAG comes from the static ContentValues import, so these log lines share a tag
                // with the group-creation model.
                MyLog.e(TAG,"strResponse="+strResponse+",response ="+response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                  if (status) {
                        listener.onSuccess(page, response.getData());
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }
}
