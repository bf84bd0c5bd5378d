/*
 * Submits an application to create a group for a star, including the applicant's details, and
 * reports the created data. receiveData expects eleven args in a fixed order: uid, name, pic,
 * star_id, applicant name, age, gender label, weibo, city, mobile and captcha. Applicant fields
 * are sent under bracketed keys beginning with proposer. After signing, the map is posted. A true
 * status passes response.getData() to onSuccess, and a false status goes to showEmessage.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyCreateBean;

import java.util.HashMap;

import static android.content.ContentValues.TAG;

/**
 * 创建公会
 */

public class SociatyCreateModel extends BaseNetDBModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public SociatyCreateModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.starapp.example/v4/gild_apply.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid",args[0]);
        params.put("name",args[1]);// 公会名称
        params.put("pic",args[2]);
        params.put("star_id",args[3]);
        params.put("proposer[name]", args[4]);
        params.put("proposer[age]", args[5]);
        // The gender label is translated into an English value for the request. A label that
        // matches neither constant leaves proposer[gender] out, and a null args[6] throws
        // NullPointerException at this line.
        if(args[6].equals("男")){
            params.put("proposer[gender]", "male");
        }else if(args[6].equals("女")) {
            params.put("proposer[gender]", "famale");
        }
        params.put("proposer[weibo]", args[7]);
        params.put("proposer[city]", args[8]);
        params.put("proposer[mobile]", args[9]);
        params.put("captcha", args[10]);
        // Signing runs only after every field, including the optional gender, has been put,
        // because postAsync sends this same map.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<SociatyCreateBean>(listener) {
            @Override
            public void onResponse(String strResponse, SociatyCreateBean response) {
                super.onResponse(strResponse,
                        response);
                // TAG here is the static import from ContentValues, not a field of this class.
                MyLog.e(TAG,"strResponse="+strResponse+",response ="+response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                  if (status) {
                        listener.onSuccess(page, response.getData());
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }
}
