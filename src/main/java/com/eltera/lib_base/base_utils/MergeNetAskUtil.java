/*
 * Builds the JSON request text {"head": ..., "body": ...}. mergeNetAskMain takes uid, longitude
 * and latitude from the caller's map, and mergeHeader fills the head with those plus platform, app
 * version and device id. The remaining map entries become the body. Any failure yields an empty
 * string.
 */
package com.eltera.lib_base.base_utils;

import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装请求头信息，返回整个请求消息
 * * ex:
 * *{
 * * "head": {
 * * "ver":"1.0.1",
 * * "plat":"android",
 * * "imei":"测试数据22210",
 * * "uid":"测试数据2222",
 * * "oc":"测试数据22210",
 * * "longitude":"113.672899",
 * * "latitude":"3422.232",
 * * "st":""
 * * },
 * * "body": {
 * * "age": "22",
 * * "name": "example"
 * * }
 * * }
 */

public class MergeNetAskUtil
{
    /**
     * @param map， 注意最好是   NetHelper.getKiss(),因为要取uid经度纬度
     */
    public static String mergeNetAskMain(Map<String, String> map)
    {
        String result = "";
        try
        {
            //经度纬度uid特殊处理下，修正空指针
            String uid = map.get("uid");
            // remove rather than get: longitude and latitude are taken out of the caller's map so
            // they appear only in the head, while uid stays and is sent in both head and body. The
            // caller's map is changed.
            String longitude = map.remove("longitude");
            String latitude = map.remove("latitude");
            // Missing values become empty strings, so the head always has all three keys.
            if (uid == null)
                uid = "";
            if (longitude == null)
                longitude = "";
            if (latitude == null)
                latitude = "";
            JSONObject header = mergeHeader(uid, longitude, latitude);
            JSONObject body = new JSONObject(map);
            // If mergeHeader returned null, this throws a NullPointerException, which the
            // RuntimeException catch turns into the empty result.
            header.put("body", body);
            result = header.toString();
        }
        catch (RuntimeException | JSONException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    private static JSONObject mergeHeader(String uid, String longitude, String latitude)
    {
        JSONObject json = null;
        try
        {
            json = new JSONObject();
            JSONObject body = new JSONObject();

            body.put("uid", uid);
            body.put("plat", "android");
            body.put("st", "");
            body.put("ver", VersionUtil.getVersion(UIUtils.getContext()));
            body.put("imei", PhoneUtil.getIMEI(UIUtils.getContext()));
            // imei and oc both get the value returned by getIMEI.
            body.put("oc", PhoneUtil.getIMEI(UIUtils.getContext()));
            body.put("longitude", longitude);
            body.put("latitude", latitude);

            json.put("head", body);
        }
        catch (RuntimeException | JSONException e)
        {
            e.printStackTrace();
            // null tells mergeNetAskMain that the head could not be built.
            json = null;
        }
        return json;

    }
}
