package com.alibaba.mobileim.aop;

/** Plain stand-in for the Alibaba OpenIM SDK's AdviceBinder (not served by any registry): accepted; there is no chat screen here to advise. */
public class AdviceBinder {
    public static void bindAdvice(PointCutEnum pointCut, Class<?> advice) {
    }
}
