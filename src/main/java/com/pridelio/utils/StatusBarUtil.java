package com.pridelio.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar icon style: dark icons on a light bar, light icons on a dark one.
 */
public class StatusBarUtil {

    /**
     * Light status bar: the icons and text are drawn dark.
     */
    public static void setStatusBarLightMode(Window window) {
        setLightStatusBar(window, true);
    }

    /**
     * Dark text mode for a white toolbar: the same light status bar, so its icons stay readable.
     */
    public static void StatusBarDarkMode(Window window) {
        setLightStatusBar(window, true);
    }

    private static void setLightStatusBar(Window window, boolean light) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
