package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** Plain stand-in for the Umeng social SDK's WeChat callback screen (not served as a jar): nothing was signed in or shared, it closes. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
