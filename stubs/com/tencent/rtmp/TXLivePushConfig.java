/*
 * Stand-in for Tencent LiteAV's TXLivePushConfig (com.tencent.rtmp): the pusher's settings, kept as
 * given. Only the setters the plug-in calls.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    private boolean touchFocus = true;
    private int hardwareAcceleration;
    private int pauseFlag;
    private int homeOrientation = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN;
    private Bitmap pauseImg;

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void setHardwareAcceleration(int hardwareAcceleration) {
        this.hardwareAcceleration = hardwareAcceleration;
    }

    public void setPauseFlag(int pauseFlag) {
        this.pauseFlag = pauseFlag;
    }

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public void setPauseImg(Bitmap pauseImg) {
        this.pauseImg = pauseImg;
    }
}
