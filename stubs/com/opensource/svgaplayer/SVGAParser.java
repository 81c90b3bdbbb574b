/*
 * Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer), which downloads and decodes an
 * SVGA animation. No animation is rendered here, so nothing is fetched or decoded: each parse hands
 * back an animation on the main thread, as the parser reports its result.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void parse(URL url, final ParseCompletion callback) {
        // The url is ignored and onError never comes, unlike the library, which calls it when
        // loading fails.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(new SVGAVideoEntity());
            }
        });
    }
}
