package com.alibaba.mobileim.aop;

/** Plain stand-in for the Alibaba OpenIM SDK's PointCutEnum (not served by any registry). */
public enum PointCutEnum {
    CHATTING_FRAGMENT_UI_POINTCUT, CHATTING_FRAGMENT_OPERATION_POINTCUT
}
