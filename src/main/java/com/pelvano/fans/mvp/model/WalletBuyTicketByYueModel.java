/*
 * Buys tickets with the wallet balance. The uid, ticket count and needed money are signed as POST
 * fields and sent with postAsync. The callback forwards the DataBean to onSuccess whenever data is
 * non-null and calls showEmessage otherwise.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.WalletBuyTacketByYueBean;

import java.util.HashMap;

/**
 * Description:余额购票model
 */
public class WalletBuyTicketByYueModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();

    public WalletBuyTicketByYueModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args[1] is the ticket count, sent as "juan", and args[2] is the amount, sent as
     * "need_money". Both pass through as strings with no parsing or range check here.
     */
    @Override
    public void receiveData(final int page, String... args) {//args[0]:uid args[1]:购票的数量 args[2]:need_money
        String url="http://i.appserver.example/v4/juan_by_banlance.json?";
        HashMap<String,String> params=new HashMap<>();
        params.put("uid",args[0]);
        params.put("juan",args[1]);
        params.put("need_money",args[2]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<WalletBuyTacketByYueBean>(listener){
            @Override
            public void onResponse(String strResponse, WalletBuyTacketByYueBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    WalletBuyTacketByYueBean.DataBean data = response.getData();
                    // Only data is checked, not isStatus(), so a response with data present is
                    // treated as success whatever its status.
                    if (data != null){
                        WalletBuyTicketByYueModel.this.listener.onSuccess(page,data);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        },params);
    }
}
