/*
 * Checks RubyValidateUtil's request signature against one computed here. The client fields
 * app_key, app_version and from_client join the caller's parameters, all pairs are sorted by key
 * and joined with &, and the md5 of that string followed by PUBLIC_KEY becomes sign. The @Before
 * sets the package's versionName so that app_version has a known value.
 */
package com.eltera.lib_base.base_utils;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The signature that every model puts on its request: sorted k=v joined by &amp;, md5 of that plus the public key. */
@RunWith(RobolectricTestRunner.class)
public class RequestSignTest {
    private static final String PUBLIC_KEY = "YOUR_PUBLIC_KEY";
    private Context context;

    @Before
    public void version() {
        context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "2.3.0";
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // BigInteger with signum 1 reads the digest as unsigned, and %032x pads leading zeros back
        // so the hex is always 32 characters.
        return String.format("%032x", new BigInteger(1, d));
    }

    /** GET: the client fields and the sign join the sorted query; values are signed raw and sent url-encoded. */
    @Test
    public void getSignsSortedRawValuesAndSendsThemEncoded() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "1");
        map.put("keyword", "小 粉");
        // Sorted by key, the three client fields come ahead of keyword and uid, and the value
        // keeps its raw space and characters.
        String signed = "app_key=family_app&app_version=2.3.0&from_client=Android&keyword=小 粉&uid=1";
        // In the url the same value is UTF-8 percent-encoded with the space as +, and sign sorts
        // between keyword and uid.
        assertEquals("http://api.fanclub.example/v4/search.json?&app_key=family_app&app_version=2.3.0&from_client=Android"
                        + "&keyword=%E5%B0%8F+%E7%B2%89&sign=" + md5(signed + PUBLIC_KEY) + "&uid=1",
                RubyValidateUtil.mergeSignByGet(context, "http://api.fanclub.example/v4/search.json?", map));
    }

    /** POST: the map gets the client fields and the sign; keys with [ ] are sent but left out of the sign. */
    @Test
    public void postLeavesBracketedKeysOutOfTheSign() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", "1");
        map.put("proposer[name]", "小粉");
        RubyValidateUtil.mergeSignByPost(context, map);
        assertEquals("小粉", map.get("proposer[name]"));
        assertEquals("Android", map.get("from_client"));
        assertEquals(md5("app_key=family_app&app_version=2.3.0&from_client=Android&uid=1" + PUBLIC_KEY), map.get("sign"));
        // uid, proposer[name], the three client fields and sign make six entries, so nothing else
        // is added to the map.
        assertEquals(6, map.size());
    }
}
