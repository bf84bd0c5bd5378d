/*
 * Switches the status bar's text and icons between dark and light. It first tries, by reflection,
 * the extra window flag of android.view.MiuiWindowManager$LayoutParams. When that class, field or
 * method is missing, it sets or clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on API 23 and above, and
 * does nothing on older versions. The constructor keeps no state.
 */
package com.eltera.lib_base.base_utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏文字颜色：小米系统用MIUI的窗口标志，其他系统(6.0以上)用浅色状态栏标志
 */
public class MiSystemBarTintManager {

    public MiSystemBarTintManager(Activity activity) {
    }

    /**
     * @param darkmode true时状态栏文字和图标为深色
     */
    public void setStatusBarDarkMode(boolean darkmode, Activity activity) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object given to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask; with the flag as the mask, passing the flag
            // sets that bit and passing 0 clears it.
            setExtraFlags.invoke(window, darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (ReflectiveOperationException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = window.getDecorView();
                int flags = decor.getSystemUiVisibility();
                if (darkmode) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    // Only this bit is cleared, so the other system UI flags stay as they were.
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(flags);
            }
        }
    }
}
