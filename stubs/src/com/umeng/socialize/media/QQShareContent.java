package com.umeng.socialize.media;

/** Plain stand-in for the old Umeng social SDK's QQShareContent (not served as a jar). */
public class QQShareContent extends BaseShareContent {
}
