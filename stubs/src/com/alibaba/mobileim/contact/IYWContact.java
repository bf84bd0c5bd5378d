package com.alibaba.mobileim.contact;

/** Plain stand-in for the Alibaba OpenIM SDK's IYWContact (not served by any registry). */
public interface IYWContact {
}
