/*
 * Signs request parameters. Keys are sorted and joined as key=value pairs with &, the publickey
 * string is appended, and the MD5 of that text becomes the "sign" value. The post variants add
 * app_key, from_client and app_version to the caller's JSON or map, then the sign. The get
 * variants do the same and return the URL with every parameter URL-encoded as a query suffix. The
 * static app_version is refreshed from the context by each method that builds parameters.
 */
package com.eltera.lib_base.base_utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.MapJsonUtil;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RubyValidateUtil
{
    private static String app_key = "family_app";
    private static String from_client = "Android";
    /**
     * Overwritten with the current version by each builder call, so it is state shared by all
     * callers.
     */
    private static String app_version = "";
    private static String publickey = "YOUR_PUBLIC_KEY";


    private static HashMap<String, String> getBaseMap(Context context)
    {
        app_version = VersionUtil.getVersion(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("app_key", app_key);
        map.put("from_client", from_client);
        map.put("app_version", app_version);
        return map;
    }

    /**
     * Keys are sorted in String natural order; for app_key=family_app, app_version=1.0,
     * from_client=Android the text "app_key=family_app&app_version=1.0&from_client=Android" is
     * hashed after the key is appended.
     */
    private static String signSorted(HashMap<String, String> map)
    {
        StringBuffer sb = new StringBuffer();

        // 为了使参数按字典顺序排列，将HashMap的key放入ArrayList中，然后对ArrayList进行排序。
        Collection<String> keyset = map.keySet();
        List<String> list = new ArrayList<String>(keyset);
        Collections.sort(list);
        for (int i = 0; i < list.size(); i++)
        {
            Log.d("lrm", list.get(i) + "=" + map.get(list.get(i)));
            sb.append(list.get(i));
            sb.append("=");
            sb.append(map.get(list.get(i)));
            sb.append("&");
        }
        String temp = sb.toString();
        // Drops the trailing &.
        temp = temp.substring(0, temp.length() - 1);
        String sign = mergeTokenAndMd5(temp);
        return sign;
    }

    /**
     * Signs every key of json, in sorted order, except keys that contain both [ and ].
     */
    public static String signSorted(JSONObject json)
    {


        String temp = getAllParams(json, false, false);

        String sign = mergeTokenAndMd5(temp);
        return sign;
    }

    /**
     * @param needFirst     是否以"&"作为首字符
     * @param needUrlEncode 是否需要url编码
     */
    private static String getAllParams(JSONObject jsonObj, boolean needFirst, boolean needUrlEncode)
    {
        // Builds sorted key=value text joined by &; with needFirst it starts with &, and if there
        // are no keys the result is empty after the final trim.
        String result = "";
        StringBuffer sb = new StringBuffer();
        if (needFirst)
            sb.append("&");

        Iterator keys = jsonObj.keys();
        List<String> list = new ArrayList<String>();
        while (keys.hasNext())
        {
            list.add((String) keys.next());
        }
        // Sorting makes the order independent of the JSONObject's iteration order.
        Collections.sort(list);

        try
        {
            for (int i = 0; i < list.size(); i++)
            {
                Log.d("lrm", list.get(i) + "=" + jsonObj.get(list.get(i)));
                //map中如果带有  "[" 、 "]" 符号 不参与计算
                if (!needUrlEncode && StringUtils.isNotEmpty(list.get(i))
                        && list.get(i).contains("[")
                        && list.get(i).contains("]"))
                    MyLog.w("base_net", list.get(i) + "由于携带[、],根据后台需求不参与验签");
                else
                {
                    // Bracketed keys are skipped only when needUrlEncode is false, that is, when
                    // building the signing text; the query built by mergeSignByGet still sends
                    // them.
                    sb.append(list.get(i));
                    sb.append("=");
                    if (needUrlEncode)
                    {
                        try
                        {
                            String afterEncode = jsonObj.get(list.get(i)).toString();
                            // Empty values are appended as they are; others go through URLEncoder,
                            // and on a runtime failure the raw value is used.
                            if (!TextUtils.isEmpty(afterEncode))
                                afterEncode = URLEncoder.encode(afterEncode);
                            sb.append(afterEncode);
                        } catch (RuntimeException e)
                        {
                            e.printStackTrace();
                            sb.append(jsonObj.get(list.get(i)));
                        }
                    }
                    else
                        sb.append(jsonObj.get(list.get(i)));

                    sb.append("&");
                }
            }
            String temp = sb.toString();
            // Strips the last character, the trailing & (or the lone leading & when nothing else
            // was added).
            result = temp.substring(0, temp.length() - 1);
        } catch (JSONException e)
        {
            // On a JSONException the result stays empty.
            e.printStackTrace();
        }
        return result;
    }

    private static String mergeTokenAndMd5(String getMethodParams)
    {
        // The key is appended with no separator after the last value.
        String signTemp = getMethodParams + publickey;

        String sign = Md5Util.getMD5(signTemp);
        Log.d("lrm", "sign=" + sign);

        return sign;
    }

    /**
     * 返回get请求中，需要添加的三个参数
     */
    public static String getRequestGet(Context context)
    {
        // Returns "&app_key=family_app&from_client=Android&app_version=<version>" in this fixed
        // order, unencoded and unsigned.
        app_version = VersionUtil.getVersion(context);

        StringBuffer sb = new StringBuffer();

        sb.append("&").append("app_key").append("=").append(app_key);
        sb.append("&").append("from_client").append("=").append(from_client);
        sb.append("&").append("app_version").append("=").append(app_version);

        return sb.toString();

    }

    /**
     * 返回post请求中，需要添加的三个参数
     */
    public static JSONObject getRequestPost(Context context, JSONObject oldJson)
    {
        app_version = VersionUtil.getVersion(context);

        try
        {
            oldJson.put("app_key", app_key);
            oldJson.put("from_client", from_client);
            oldJson.put("app_version", app_version);

        } catch (Exception e)
        {
            // null is returned on failure; keys put before the exception remain in the caller's
            // object.
            oldJson = null;
        }
        return oldJson;
    }


    /**
     * Signature over only the three base parameters.
     */
    public static String getKaiping(Context context)
    {
        String getMethodParams = "";
        HashMap<String, String> map = getBaseMap(context);
        getMethodParams = signSorted(map);
        return getMethodParams;
    }

    /**
     * 通过和并验签，对oldJson进行追加增加
     */
    public static void mergeSignByPost(Context context, JSONObject oldJson)
    {
        // Base parameters are added before signing so the signature covers them; sign is put
        // afterwards, so it is not part of its own input.
        getRequestPost(context, oldJson);
        String result = signSorted(oldJson);
        try
        {
            oldJson.put("sign", result);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public static void mergeSignByPost(Context context, HashMap<String, String> map)
    {
        JSONObject jsonObject = MapJsonUtil.map2JsonObject(map);
        mergeSignByPost(context, jsonObject);
        // Replaces the caller's map contents with the signed result, so afterwards it also holds
        // the base parameters and sign.
        map.clear();
        map.putAll(MapJsonUtil.jsonObject2Map(jsonObject));
    }

    public static String mergeSignByGet(Context context, String originUrl, JSONObject oldJson)
    {
        mergeSignByPost(context, oldJson);
        // needFirst makes the suffix start with &, and it is appended directly to originUrl; it
        // includes sign and any bracketed keys, all URL-encoded.
        String result = getAllParams(oldJson, true, true);
        return originUrl + result;
    }

    public static String mergeSignByGet(Context context, String originUrl, HashMap<String, String> map)
    {
        // The signed parameters are put into the converted JSONObject, and the returned URL
        // carries them.
        return mergeSignByGet(context, originUrl, MapJsonUtil.map2JsonObject(map));
    }
}
