package com.pridelio.share.media;

/**
 * An image to share, by its URL.
 */
public class ShareImage extends ShareMediaObject {
    private String url;

    public ShareImage(String url) {
        this.url = url;
    }
}
