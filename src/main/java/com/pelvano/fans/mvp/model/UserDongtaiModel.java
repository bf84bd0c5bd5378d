/*
 * Builds twenty UserDongtaiBean items named "name0" to "name19" and passes them straight to the
 * listener, with no request made.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.pelvano.fans.bean.UserDongtaiBean;

import java.util.ArrayList;
import java.util.List;

public class UserDongtaiModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();

    public UserDongtaiModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores args. onSuccess runs synchronously on the calling thread before receiveData returns,
     * and echoes page unchanged.
     */
    @Override
    public void receiveData(int page, String... args) {
        List<UserDongtaiBean> list = new ArrayList<>();
        for (int i=0;i<20;i++){
            UserDongtaiBean bean = new UserDongtaiBean();
            bean.setName("name"+i);
            list.add(bean);
        }
        listener.onSuccess(page,list);
    }
}
