/*
 * Requests the price of a customized product. A genre and a string of selected properties are
 * merged into one flat set of parameters. That set and the base URL go through
 * RubyValidateUtil.mergeSignByGet, whose returned URL is loaded asynchronously by HttpLoader. If
 * the response passes checkResponseIsNotNull and carries a data object, that object goes to the
 * listener's onSuccess with the caller's page number; otherwise showEmessage is called with the
 * response.
 */
package com.pelvano.fans.mvp.model.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.MapStringUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.OtherUtils.MapJsonUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.CustomizingProperyPriceBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopMallCategoryPriceModel implements BaseNetModel {

    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();

    public ShopMallCategoryPriceModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url="http://api.shop.example/v3/custom_product.json?";
        // The JSONObject only gathers genre and the properties before it is turned into the
        // HashMap used to build the URL.
        JSONObject json=new JSONObject();
        try {
            // params[0] is the genre and params[1] the property string; with fewer than two values
            // this throws ArrayIndexOutOfBoundsException.
            json.put("genre",params[0]);
            // every selected property becomes a request parameter
            Map<String, String> keyValues = MapStringUtil.transStringToMap(params[1]);
            // A null map from transStringToMap leaves genre as the only parameter.
            if(keyValues!=null){
                Collection<String> keyset = keyValues.keySet();
                List<String> list = new ArrayList<String>(keyset);
                for(int i=0;i<list.size();i++){
                    // put replaces equal keys, so a property named genre overrides params[0]:
                    // genre=a plus a property genre=b sends genre=b.
                    json.put(list.get(i),keyValues.get(list.get(i)));
                }
            }

        } catch (JSONException e) {
            // A failed put is only printed, and the request still goes out with the keys added so
            // far.
            e.printStackTrace();
        }
        HashMap<String, String> map = MapJsonUtil.jsonObject2Map(json);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<CustomizingProperyPriceBean>(listener){
            @Override
            public void onResponse(String strResponse, CustomizingProperyPriceBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    CustomizingProperyPriceBean.DataBean data = response.getData();
                    if(data!=null){
                        // page is final so this callback can hand it back unchanged with the
                        // result.
                        listener.onSuccess(page, data);
                    }else{
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
