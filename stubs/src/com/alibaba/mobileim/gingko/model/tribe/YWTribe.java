package com.alibaba.mobileim.gingko.model.tribe;

/** Plain stand-in for the Alibaba OpenIM SDK's YWTribe (not served by any registry). */
public interface YWTribe {
    String getTribeName();
}
