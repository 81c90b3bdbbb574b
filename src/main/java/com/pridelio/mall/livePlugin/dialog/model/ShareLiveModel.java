/*
 * Mutable holder for a live-share description and URL string, both null until set, with plain
 * getters and setters.
 */
package com.pridelio.mall.livePlugin.dialog.model;

public class ShareLiveModel {
    private String liveShareDesc;
    private String liveShareUrl;

    public String getLiveShareUrl() {
        return liveShareUrl;
    }

    public void setLiveShareUrl(String liveShareUrl) {
        this.liveShareUrl = liveShareUrl;
    }

    public String getLiveShareDesc() {
        return liveShareDesc;
    }

    public void setLiveShareDesc(String liveShareDesc) {
        this.liveShareDesc = liveShareDesc;
    }
}
