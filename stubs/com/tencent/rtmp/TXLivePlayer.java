/*
 * Stand-in for Tencent LiteAV's TXLivePlayer (com.tencent.rtmp). The plug-in only mutes and unmutes a
 * player around phone calls (it never creates one or plays a URL), so only the mute switch is here.
 */
package com.tencent.rtmp;

public class TXLivePlayer {
    private boolean mute;

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
