/*
 * Times its own visibility with a main-thread handler and one reusable Runnable. Only
 * setVisibility starts or stops the count, and destroy ends it for good.
 */
package com.pridelio.base.netstate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Root of the loading layout. While it is shown it counts down; if it is still shown when the time
 * is up, its listener is told, so the owner can show the network error view instead.
 */
public class LoadingView extends FrameLayout {
    /**
     * A request's connect, write and read time-outs (5 s each) together.
     */
    private static final long TIME_OUT = 15000;

    /**
     * Bound to the main looper, so the listener always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimeOutListener onTimeOutListener;
    /**
     * The same Runnable is posted every time, which lets removeCallbacks cancel exactly the
     * pending count.
     */
    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            if (onTimeOutListener != null) {
                onTimeOutListener.onTimeOut();
            }
        }
    };

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTimeOutListener {
        void onTimeOut();
    }

    public void setOnTimeOutListener(OnTimeOutListener onTimeOutListener) {
        this.onTimeOutListener = onTimeOutListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any earlier count is dropped first, so each show restarts the full 15 s. For example,
        // shown at 0 s, hidden at 4 s and shown again at 6 s, the listener fires at 21 s. Hiding
        // only cancels.
        handler.removeCallbacks(timeOut);
        if (visibility == View.VISIBLE) {
            handler.postDelayed(timeOut, TIME_OUT);
        }
    }

    /**
     * Stops the count-down for good (the owner is gone).
     */
    public void destroy() {
        handler.removeCallbacks(timeOut);
        // Dropping the listener also stops the view from holding on to its owner.
        onTimeOutListener = null;
    }
}
