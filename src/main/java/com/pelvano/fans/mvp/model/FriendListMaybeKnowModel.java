/*
 * Fetches one page of the users list for a uid through a signed GET with a fixed page size of 20.
 * The parsed list is passed to onSuccess together with the same page number. A response without a
 * data object is routed to showEmessage. Callers must pass the uid as params[0].
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.FriendMyBeKnowBean;

import java.util.HashMap;
import java.util.List;

public class FriendListMaybeKnowModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public FriendListMaybeKnowModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url = "http://api.appserver.example/v4/recommend_friends.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", params[0]);
        // The page number becomes decimal text, so page 1 is sent as "1". The caller's page
        // counting is passed through unchanged.
        map.put("page", page + "");
        map.put("per_page", "20");
        // Signing turns the base URL and map into the final query URL. Load must use this
        // reassigned value, or the request goes out unsigned and without parameters.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<FriendMyBeKnowBean>(listener) {
            @Override
            public void onResponse(String strResponse, FriendMyBeKnowBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    FriendMyBeKnowBean.DataBean bean = response.getData();
                    if (bean != null) {
                        List<FriendMyBeKnowBean.DataBean.UsersBean> beanList = bean.getUsers();
                        // A null or empty users list is still delivered to onSuccess. The listener
                        // has to handle both cases, because only a missing data object counts as
                        // an error here.
                        FriendListMaybeKnowModel.this.listener.onSuccess(page, beanList);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
