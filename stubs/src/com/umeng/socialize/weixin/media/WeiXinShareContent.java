package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/** Plain stand-in for the old Umeng social SDK's WeiXinShareContent (not served as a jar). */
public class WeiXinShareContent extends BaseShareContent {
}
