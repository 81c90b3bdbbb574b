package com.pridelio.share.media;

/**
 * A web page to share: its link, title, description and thumbnail (not sent: WeChat takes a
 * thumbnail only as image bytes).
 */
public class ShareWeb extends ShareMediaObject {
    private String url;
    private String title;
    private String description;
    private ShareImage thumb;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(ShareImage thumb) {
        this.thumb = thumb;
    }
}
