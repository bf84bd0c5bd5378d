package com.umeng.socialize.controller;

/** Plain stand-in for the old Umeng social SDK's UMServiceFactory (not served as a jar). */
public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
