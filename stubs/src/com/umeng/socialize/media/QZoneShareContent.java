package com.umeng.socialize.media;

/** Plain stand-in for the old Umeng social SDK's QZoneShareContent (not served as a jar). */
public class QZoneShareContent extends BaseShareContent {
}
