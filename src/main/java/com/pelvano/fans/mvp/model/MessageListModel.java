/*
 * Loads one page of notifications of a given type with a signed GET and gives the listener just
 * the notification list. uid, notify_type, page and a fixed page size are merged into the URL.
 * HttpLoader.load's callback extracts the list from the data section.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.MessageListBean;

import java.util.HashMap;
import java.util.List;

public class MessageListModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public MessageListModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://i.sample-api.example/v4/notifications.json?";
        HashMap<String,String> map = new HashMap<>();
        map.put("uid",args[0]);
        map.put("notify_type",args[1]);
        // page + "" gives the same text as String.valueOf(page); the page int is also echoed back
        // in onSuccess.
        map.put("page",page+"");
        // The page size is fixed at 20 for every call; callers cannot change it through args.
        map.put("per_page","20");
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<MessageListBean>(listener) {
            @Override
            public void onResponse(String strResponse, MessageListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    MessageListBean.DataBean data = response.getData();
                    if (data!=null){
                        // The listener receives the notification list itself, not the enclosing
                        // DataBean, and the list is passed on without a null check of its own.
                        List<MessageListBean.DataBean.NotificationsBean> beanList = data.getNotifications();
                        MessageListModel.this.listener.onSuccess(page,beanList);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
