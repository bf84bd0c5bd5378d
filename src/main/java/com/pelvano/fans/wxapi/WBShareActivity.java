/*
 * Empty subclass taking all its share-callback behaviour from Umeng's WBShareCallBackActivity.
 */
package com.pelvano.fans.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
