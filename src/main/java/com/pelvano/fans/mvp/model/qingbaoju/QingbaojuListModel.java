/*
 * Retrieves a page from the question_home endpoint via a signed GET and hands the whole parsed
 * QingbaojuListBean to the listener. Positional args fill the query map, and the signed URL
 * replaces the base URL. The callback chooses between onSuccess and showEmessage from the
 * response's status flag.
 */
package com.pelvano.fans.mvp.model.qingbaoju;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.qingbaoju.QingbaojuListBean;

import java.util.HashMap;

public class QingbaojuListModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();
    public QingbaojuListModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args[0] to args[2] are uid, page and per_page; fewer entries throw before the request is
     * sent. The int page is only carried back to onSuccess.
     */
    @Override
    public void receiveData(final int page, String... args) {
        String url= "http://api.fanclub.example/v4/question_home.json?";
        HashMap<String,String> map=new HashMap<>();
        map.put("uid",args[0]);
        map.put("page",args[1]);
        map.put("per_page",args[2]);
        //获取url签名（GET用法）
        url=RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);

        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<QingbaojuListBean>(listener) {
            @Override
            public void onResponse(String strResponse, QingbaojuListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    if (response.isStatus()) {
                        // The full response, not just its data part, goes to the listener, so the
                        // receiver has to unwrap it itself.
                        listener.onSuccess(page,response);
                    } else {
                        showEmessage(response);
                    }
                }

            }
        });

    }
}
