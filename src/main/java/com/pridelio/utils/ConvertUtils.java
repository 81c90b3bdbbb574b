package com.pridelio.utils;

import android.content.res.Resources;

public class ConvertUtils {

    /**
     * dp to pixels with the screen's density.
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
