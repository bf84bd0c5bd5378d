package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** Plain stand-in for the Umeng social SDK's Weibo share callback screen (not served as a jar): nothing was shared, it closes. */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
