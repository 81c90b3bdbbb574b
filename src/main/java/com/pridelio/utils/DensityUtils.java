package com.pridelio.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to pixels with the context's density, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
