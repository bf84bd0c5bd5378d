/*
 * Searches official items by tag, one page at a time, through a signed GET request and passes the
 * parsed data to the listener given at construction. receiveData builds the query from a tag and
 * two paging strings, and HttpLoader loads it asynchronously. The callback forwards the data with
 * the caller's page. There is no subscriber, so results and errors reach only the listener and the
 * base callback.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialTaskBean;

import java.util.HashMap;

/**
 * 官方标签搜索
 */

public class OfficialTagListModel implements BaseNetModel {

  private HttpLoader httpLoader = new HttpLoader();
  private OnNetLoadedListener listener;

  public OfficialTagListModel(OnNetLoadedListener listener) {
    this.listener = listener;
  }


  @Override
  public void receiveData(int page, final String... params) {

    String uri = "https://i.appserver.example/v4/official_tag_search.json?";

    HashMap<String, String> param = new HashMap<String, String>();

    // params needs at least three entries: tag, page, per page. For example "cats", "1", "10"
    // requests tag=cats&page=1&per_page=10.
    param.put("tag", params[0]);
    param.put("page", params[1]);
    param.put("per_page", params[2]);

    final String urlString = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), uri, param);

    httpLoader.load(urlString, new OnIOSHttpLoaderCallBackImpl<OfficialTaskBean>(listener) {
      @Override
      public void onResponse(String strResponse, OfficialTaskBean response) {
        super.onResponse(strResponse, response);
        if (checkResponseIsNotNull(response)) {
          OfficialTaskBean.DataBean data = response.getData();
          if (response != null) {
            // The int page is only echoed back; the server sees the page string from params[1].
            OfficialTagListModel.this.listener.onSuccess(page, data);
          } else {
            showEmessage(response);
          }
        }
      }

      @Override
      public void onError(String errorMsg) {
        // Nothing beyond the base callback's own handling happens on error.
        super.onError(errorMsg);
      }
    });
  }

}
