/*
 * Sends a signed PUT with uid, group_id and bag_id to a fixed endpoint and reports the decoded
 * SociatyCreateBean data to the listener. receiveData fills the map, passes it to RubyValidateUtil
 * and hands it to putAsync. The callback delivers the data on a true status or shows the server
 * message otherwise.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyCreateBean;

import java.util.HashMap;

public class SociatyToBagModel implements BaseNetModel{

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public SociatyToBagModel(OnNetLoadedListener listener) {
        this.listener=listener;
    }

    @Override
    public void receiveData(final int page, String... paramsTemp) {
        /*挂载到背包里*/
        String url= "http://api.starclub.example/v4/put_gild_loft.json?";
        HashMap<String,String> params=new HashMap<>();
        params.put("uid",paramsTemp[0]);
        params.put("group_id",paramsTemp[1]);
        params.put("bag_id",paramsTemp[2]);
        // The return value is not used and params is sent as is, so this must happen before
        // putAsync.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.putAsync(url,new OnIOSHttpLoaderCallBackImpl<SociatyCreateBean>(listener){
            @Override
            public void onResponse(String strResponse, final SociatyCreateBean response) {
                super.onResponse(strResponse, response);
                if(checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    // When status is false the server message is shown instead of calling
                    // onSuccess.
                    if (status) {
                        listener.onSuccess(page, response.getData());
                    } else {
                        showEmessage(response);
                    }
                }
            }
         },params);
    }

}
