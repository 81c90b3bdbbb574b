/*
 * Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer), the ImageView that plays an
 * SVGA animation. No frames are rendered here: startAnimation plays through at once, on the main
 * thread, telling the callback of the last step (100%) and then that it finished. A stop before then
 * cancels the play. Stopping with clear, or finishing with clears-after-stop set, removes the
 * drawable.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private int plays;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        final int play = ++plays;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (play != plays) {
                    return;
                }
                if (callback != null) {
                    callback.onStep(0, 1.0);
                }
                // The step callback may have stopped or restarted the play itself.
                if (play == plays) {
                    plays++;
                    if (clearsAfterStop) {
                        setImageDrawable(null);
                    }
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    public void stopAnimation(boolean clear) {
        plays++;
        if (clear) {
            setImageDrawable(null);
        }
    }
}
