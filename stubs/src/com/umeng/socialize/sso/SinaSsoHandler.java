package com.umeng.socialize.sso;

/** Plain stand-in for the old Umeng social SDK's SinaSsoHandler (not served as a jar): signs nobody in. */
public class SinaSsoHandler extends UMSsoHandler {
}
