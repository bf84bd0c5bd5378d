/*
 * Posts a comment on an official item with a signed POST. Three fields are always sent; content,
 * to_user_id and from_id are sent only when non-empty. The map is signed in place by
 * mergeSignByPost and sent by HttpLoader.postAsync. The callback forwards the response data when
 * the status is true.
 */
package com.pelvano.fans.mvp.model;

import android.text.TextUtils;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialDoCommentBean;

import java.util.HashMap;

public class OfficialDetailCommentModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public OfficialDetailCommentModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        // 参数 uid，文章id，文章类型 ，其他不必传
        String url = "http://i.sample-api.example/v4/official_comment.json?";
        HashMap<String,String> params = new HashMap<>();
        params.put("uid",args[0]);
        params.put("feedable_id",args[1]);
        params.put("feedable_type",args[2]);
        // args must still hold six entries even when the optional ones are unused; pass "" or null
        // for those, since TextUtils.isEmpty treats both as empty. For example,
        // {"7","42","a","hi","",""} sends uid, feedable_id, feedable_type and content only.
        if (!TextUtils.isEmpty(args[3]))
            params.put("content",args[3]);
        if (!TextUtils.isEmpty(args[4]))
            params.put("to_user_id",args[4]);
        if (!TextUtils.isEmpty(args[5]))
            params.put("from_id",args[5]);
        // Signing runs after the optional fields are added, so whichever of them were included are
        // in the map that gets signed and posted.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<OfficialDoCommentBean>(listener) {
            @Override
            public void onResponse(String strResponse, OfficialDoCommentBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    // A false status goes to showEmessage; a true one forwards getData() as is.
                    if (status) {
                        OfficialDetailCommentModel.this.listener.onSuccess(page, response.getData());
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }
}
