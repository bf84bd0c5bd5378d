/*
 * Likes a single comment through a signed asynchronous POST and reports the reply's data to the
 * listener given at construction. receiveData builds a two-field form, signs it and posts it. The
 * callback calls onSuccess when the response's status flag is true and showEmessage otherwise. No
 * subscriber is involved, so nothing else is signalled when the request ends.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialGiveupCommentBean;

import java.util.HashMap;

public class OfficialGiveupCommentModel implements BaseNetModel {

  private HttpLoader httpLoader = new HttpLoader();
  private OnNetLoadedListener listener;

  public OfficialGiveupCommentModel(OnNetLoadedListener listener) {
    this.listener = listener;
  }

  @Override
  public void receiveData(final int page, String... params) {
    String uri = "https://i.appserver.example/v4/like_comment.json?";

    HashMap<String, String> param = new HashMap<String, String>();

    // params needs at least two entries, uid then comment id; extra entries are ignored.
    param.put("uid", params[0]);
    param.put("comment_id", params[1]);
    // Must follow both puts so the signing covers every field posted below.
    RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), param);

    //request data
    httpLoader.postAsync(uri, new OnIOSHttpLoaderCallBackImpl<OfficialGiveupCommentBean>(listener) {
      @Override
      public void onResponse(String strResponse, OfficialGiveupCommentBean response) {
        super.onResponse(strResponse, response);

        if (checkResponseIsNotNull(response)) {
          boolean status = response.isStatus();
          if (status) {
            // page only tags the reply for the listener; the request does not carry it.
            OfficialGiveupCommentModel.this.listener.onSuccess(page, response.getData());
          } else {
            showEmessage(response);
          }
        }

      }
      
    }, param);
  }
}
