/*
 * Adds playUrl to LiveBean with hand-written accessors. The @Data on LiveBean generates nothing
 * for this subclass field.
 */
package com.pridelio.mall.livehttp.model;

/**
 * 直播回放详情：直播间信息，加上回放地址（直播结束后才有）。
 */
public class LivePlaybackBean extends LiveBean {
    private String playUrl;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
