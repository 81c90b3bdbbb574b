/*
 * Stand-in for Tencent LiteAV's TXCloudVideoView (com.tencent.rtmp.ui), the view the camera preview
 * is rendered into. No camera or renderer exists here, so it is a plain empty View; the lifecycle
 * calls and the log overlay have nothing to act on.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class TXCloudVideoView extends View {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * The SDK prints status and event logs over the video; with no video there is no overlay.
     */
    public void setLogText(Bundle status, Bundle event, int eventId) {
    }
}
