/*
 * Stand-in for Tencent LiteAV's TXLivePusher (com.tencent.rtmp), the camera capture and RTMP push
 * engine. There is no camera, encoder or stream here: the pusher keeps the state the plug-in sets
 * (push URL, pushing, paused, mute, camera facing, preview), and startPusher reports the SDK's
 * "push begun" event (PUSH_EVT_PUSH_BEGIN) to the push listener on the main thread, as the SDK does
 * once the server accepts the stream. No camera frames exist, so the video process listener is
 * kept but never called.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    /**
     * Lets the app process each camera texture before it is encoded.
     */
    public interface VideoCustomProcessListener {
        int onTextureCustomProcess(int textureId, int width, int height);

        void onDetectFacePoints(float[] points);

        void onTextureDestoryed();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config;
    private ITXLivePushListener pushListener;
    private VideoCustomProcessListener videoProcessListener;
    private int renderRotation;
    private boolean mirror;
    private int videoQuality;
    private boolean adjustBitrate;
    private boolean adjustResolution;
    private TXCloudVideoView previewView;
    private boolean frontCamera = true;
    private boolean mute;
    private String pushUrl;
    private boolean pushing;
    private boolean paused;
    private int pushCount;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.pushListener = listener;
    }

    public void setVideoProcessListener(VideoCustomProcessListener listener) {
        this.videoProcessListener = listener;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        this.videoQuality = quality;
        this.adjustBitrate = adjustBitrate;
        this.adjustResolution = adjustResolution;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    /**
     * Only flips the flag; the SDK also switches the camera that captures.
     */
    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /**
     * Only records the flag; the SDK also stops sending microphone audio.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void startPusher(String url) {
        final int push = ++pushCount;
        pushUrl = url;
        pushing = true;
        paused = false;
        // Posts the begin event without reaching any server, so it arrives even for a malformed or
        // unreachable url.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the latest push, if still running, reports its start, to the listener set now.
                if (pushing && push == pushCount && pushListener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_MSG, "已连接服务器，开始推流");
                    pushListener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, param);
                }
            }
        });
    }

    public void stopPusher() {
        pushing = false;
        paused = false;
    }

    public void pausePusher() {
        // Only records the pause; the SDK also stops capture and, depending on the config's pause
        // flag, sends the pause image instead.
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    /*
     * For tests: the state the plug-in has set.
     */

    public boolean isPushing() {
        return pushing;
    }

    public boolean isPaused() {
        return paused;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
