/*
 * Stand-in for Umeng's UMShareAPI (com.umeng.socialize), which signs in through another app (here
 * WeChat). That app is not installed here: isInstall answers false, and a profile request reports
 * the error the SDK gives for a missing app.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** This stand-in's action code for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new Throwable("没有安装应用"));
    }

    /**
     * Nothing is held for the caller, so nothing is released.
     */
    public void release() {
    }
}
