/*
 * Requests one page of a group's task list, five items per page, as a GET request built by
 * RubyValidateUtil.mergeSignByGet. The parsed data is passed to the listener together with the
 * requested page number. Unlike the poster model, there is no subscriber to notify.
 */
package com.pelvano.fans.mvp.model.star;

import android.util.Log;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyTaskBean;

import java.util.HashMap;

public class SociatyTaskModel extends BaseNetDBModel{

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public SociatyTaskModel(OnNetLoadedListener listener) {
        this.listener=listener;
    }

    @Override
    public void receiveData(final int page, String... paramsTemp) {
        String url="http://api.starclub.example/v4/gild_task_list.json?";
        HashMap<String,String> params = new HashMap<>();
        params.put("uid",paramsTemp[0]);
        params.put("group_id",paramsTemp[1]);
        params.put("page",page+"");
        params.put("per_page","5");
        String urlNew=RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, params);
        Log.e("Util", "receiveData: url="+urlNew );

        // onError is not overridden, so network errors are handled entirely by
        // OnIOSHttpLoaderCallBackImpl.
        httpLoader.load(urlNew, new OnIOSHttpLoaderCallBackImpl<SociatyTaskBean>(listener) {
            @Override
            public void onResponse(String strResponse, SociatyTaskBean response) {
                super.onResponse(strResponse, response);
                if(checkResponseIsNotNull(response)){
                    SociatyTaskBean.DataBean data=response.getData();
                    // Both a true status and non-null data are required. A true status with null
                    // data is reported through showEmessage rather than passed on as a success.
                    if(response.isStatus()&&data!=null){
                        listener.onSuccess(page, data);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
