/*
 * Parses the text form of a map back into a HashMap of strings. Null or empty input gives null
 * rather than an empty map.
 */
package com.eltera.lib_base.base_utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 把Map.toString()得到的字符串（如 {a=1, b=2}）转回Map
 */
public class MapStringUtil {

    public static Map<String, String> transStringToMap(String str) {
        if (str == null) {
            return null;
        }
        str = str.trim();
        // The surrounding braces are optional, so "a=1, b=2" parses the same way as "{a=1, b=2}".
        if (str.startsWith("{") && str.endsWith("}")) {
            str = str.substring(1, str.length() - 1);
        }
        if (str.isEmpty()) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (String entry : str.split(", ")) {
            int i = entry.indexOf('=');
            // Entries with no '=' or that start with '=' are skipped, and the value is everything
            // after the first '=', so "a=b=c" maps a to "b=c".
            if (i > 0) {
                map.put(entry.substring(0, i), entry.substring(i + 1));
            }
        }
        return map;
    }
}
