/*
 * Stand-in for Tencent LiteAV's TXLivePlayer (com.tencent.rtmp), the live and replay stream player.
 * There is no network stream, decoder or renderer here: the player keeps the state the plug-in sets
 * (view, URL and play type, playing, mute), and startPlay reports the SDK's "play begun" event
 * (PLAY_EVT_PLAY_BEGIN) to the play listener on the main thread, as the SDK does once the first
 * frames arrive. Play types are the vendor's (PLAY_TYPE_LIVE_RTMP 0, PLAY_TYPE_LIVE_FLV 1,
 * PLAY_TYPE_VOD_MP4 4).
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView playerView;
    private ITXLivePlayListener playListener;
    private boolean mute;
    private String playUrl;
    private int playType;
    private boolean playing;
    private int playCount;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public int startPlay(String url, int type) {
        final int play = ++playCount;
        playUrl = url;
        playType = type;
        playing = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the latest play, if still running, reports its start, to the listener set now.
                if (playing && play == playCount && playListener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_MSG, "视频播放开始");
                    playListener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, param);
                }
            }
        });
        // Always 0 in this stub, even for an empty or malformed URL or an unknown type, which the
        // SDK refuses with a negative code.
        return 0;
    }

    /**
     * clearLastFrame is ignored here, while the SDK clears the view's last frame when it is true.
     */
    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    /*
     * For tests: the state the plug-in has set.
     */

    public boolean isPlaying() {
        return playing;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getPlayType() {
        return playType;
    }

    public boolean isMute() {
        return mute;
    }
}
