package com.alibaba.mobileim.aop;

/** Plain stand-in for the Alibaba OpenIM SDK's Pointcut (not served by any registry). */
public interface Pointcut {
}
