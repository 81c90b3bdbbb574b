/*
 * Static holder for the image host, which init sets and later calls may replace.
 */
package com.pridelio.base;

/**
 * The image host: image paths the backend gives without a scheme are relative to it.
 */
public class ImageApi {
    private static String imageHost;

    public static void init(String host) {
        imageHost = host;
    }

    /**
     * The full address of an image: absolute URLs and local files are kept, a relative path gets
     * the image host in front.
     */
    public static String getUrl(String path) {
        // Example: host h and path a/b.jpg give h/a/b.jpg, and a host that already ends in a slash
        // gets no second one. Before init, every path is returned unchanged.
        if (path == null || path.contains("://") || path.startsWith("/") || imageHost == null) {
            return path;
        }
        return imageHost.endsWith("/") ? imageHost + path : imageHost + "/" + path;
    }
}
