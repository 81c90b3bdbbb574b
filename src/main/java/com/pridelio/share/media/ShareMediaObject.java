package com.pridelio.share.media;

/**
 * Something that can be shared (a web page, an image).
 */
public class ShareMediaObject {
}
