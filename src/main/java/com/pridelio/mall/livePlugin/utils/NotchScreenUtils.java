/*
 * Reads the display cutout from the window's root insets; before API 28 the result is 0.
 */
package com.pridelio.mall.livePlugin.utils;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Depth of the screen's notch (display cutout), 0 when the screen has none.
 */
public class NotchScreenUtils {

    public int getNotchHeight(Window window) {
        if (Build.VERSION.SDK_INT < 28) {
            return 0;
        }
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return 0;
        }
        // Takes the largest of the top, left and right insets, so a side notch in landscape
        // counts; e.g. top 0, left 90 gives 90. The bottom inset is ignored.
        return Math.max(cutout.getSafeInsetTop(), Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()));
    }
}
