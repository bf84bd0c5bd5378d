/*
 * Converts flat string maps to and from JSONObject.
 */
package com.vdolrm.lrmutils.OtherUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Map与JSONObject互转
 */
public class MapJsonUtil {

    public static JSONObject map2JsonObject(Map<String, String> map) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // org.json's put removes the key for a null value, so entries with null values are
                // left out.
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            // On a JSONException the remaining entries are skipped and the object built so far is
            // returned.
            e.printStackTrace();
        }
        return json;
    }

    public static HashMap<String, String> jsonObject2Map(JSONObject json) {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString stores non-string values, such as numbers or nested objects, as their
            // text.
            map.put(key, json.optString(key));
        }
        return map;
    }
}
