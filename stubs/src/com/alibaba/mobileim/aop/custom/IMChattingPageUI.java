/*
 * Each hook returns 0, null or false: no background, title view, custom view or send-button
 * resource.
 */
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

/** Plain stand-in for the Alibaba OpenIM SDK's IMChattingPageUI (not served by any registry): the defaults add nothing. */
public class IMChattingPageUI {
    public IMChattingPageUI(Pointcut pointcut) {
    }

    public int getChattingBackgroundResId() {
        return 0;
    }

    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent) {
        return false;
    }

    public View getChattingFragmentCustomViewAdvice(Fragment fragment, Intent intent) {
        return null;
    }

    public int getSendButtonBgId() {
        return 0;
    }
}
