package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWMessage;

/** Plain stand-in for the Alibaba OpenIM SDK's IMChattingPageOperateion (not served by any registry): the default adds no view. */
public class IMChattingPageOperateion {
    public IMChattingPageOperateion(Pointcut pointcut) {
    }

    public View getCustomMessageView(Fragment fragment, YWMessage message) {
        return null;
    }
}
