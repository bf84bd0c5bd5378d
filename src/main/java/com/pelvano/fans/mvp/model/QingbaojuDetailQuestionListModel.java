/*
 * Fetches one page of the asks under a question with a signed GET, using an ordering value from
 * the caller, and passes the list of asks to the listener with the requested page. All the
 * parameters reach the server only through the URL returned by mergeSignByGet. The callback
 * unwraps data into its asks list and reports an error when data is missing.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.QingbaojuDetailItemBean;
import com.pelvano.fans.bean.QingbaojuDetailQuestionListBean;

import java.util.HashMap;
import java.util.List;

public class QingbaojuDetailQuestionListModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public QingbaojuDetailQuestionListModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... strs) {
        String url = "https://i.fanclub.example/v4/qa_asks.json?";
        HashMap<String, String> map = new HashMap<>();
        // strs is read as uid, question id and order; fewer than three entries throws.
        map.put("uid", strs[0]);
        map.put("question_id", strs[1]);
        map.put("order", strs[2]);
        // page goes out as text, so page 2 is sent as "2"; the page size here is fifty, not the
        // twenty used for orders.
        map.put("page", "" + page);
        map.put("per_page", "50");
        // url is replaced by the signed result, because load never receives the map and would
        // otherwise send no parameters.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<QingbaojuDetailQuestionListBean>(listener) {
            @Override
            public void onResponse(String strResponse, QingbaojuDetailQuestionListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    QingbaojuDetailQuestionListBean.DataBean dataBean = response.getData();
                    if (dataBean != null) {
                        List<QingbaojuDetailItemBean> asksBeanList = dataBean.getAsks();
                        // The asks list is forwarded as returned, so it may be null or empty while
                        // data itself exists.
                        listener.onSuccess(page, asksBeanList);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
