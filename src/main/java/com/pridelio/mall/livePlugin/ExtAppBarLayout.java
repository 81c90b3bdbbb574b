/*
 * Turns the app bar's vertical offset into one of three states (fully expanded, fully collapsed or
 * in between) and reports only changes of state. Both constructors register a private offset
 * listener. On each offset callback it compares the offset with the total scroll range, notifies
 * the listeners if the state changed, then stores the new state. The state listener hears every
 * change. The open-state listener hears only arrivals at either end. Either listener may be null
 * and can be replaced at any time through its setter.
 */
package com.pridelio.mall.livePlugin;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class ExtAppBarLayout extends AppBarLayout {

    /**
     * Callback interface invoked when an AppBarLayout's offset changes.
     */
    public interface StateChangeListener {
        void onStateChanged(@AppBarState int parent);
    }

    /**
     * Callback interface invoked when an AppBarLayout's open state changes.
     */
    public interface OpenStateChangeListener {
        void onOpenStateChanged(boolean isOpen);
    }

    /**
     * Integer state codes. The stored state starts as SCROLL, so a first callback at offset 0
     * counts as a change to OPEN and fires both listeners.
     */
    public static final int OPEN = 0;
    public static final int CLOSE = 1;
    public static final int SCROLL = 2;

    public @interface AppBarState {
    }

    @AppBarState
    private int mCurrentState = SCROLL;

    OpenStateChangeListener openStateChangeListener;
    StateChangeListener stateChangeListener;

    public boolean isOpen() {
        return mCurrentState == OPEN;
    }

    public boolean isClose() {
        return mCurrentState == CLOSE;
    }

    public ExtAppBarLayout(Context context) {
        super(context);
        init();
    }

    public ExtAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnOffsetChangedListener(new AppBarOnOffsetChangeListener());
    }

    @Override
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(listener);
    }

    public void setOpenStateChangeListener(OpenStateChangeListener openStateChangeListener) {
        this.openStateChangeListener = openStateChangeListener;
    }

    public void setAppBarStateChangeListener(StateChangeListener appBarStateChangeListener) {
        stateChangeListener = appBarStateChangeListener;
    }

    private class AppBarOnOffsetChangeListener implements OnOffsetChangedListener {

        /**
         * Listeners are called before the state field is updated, so during a callback isOpen and
         * isClose still report the previous state.
         */
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            // Example with a total scroll range of 300: an offset of -300 gives abs 300 >= 300 and
            // so CLOSE; -150 gives SCROLL; 0 gives OPEN.
            if (verticalOffset == 0) {
                if (mCurrentState != OPEN) {
                    if (stateChangeListener != null) {
                        stateChangeListener.onStateChanged(OPEN);
                    }

                    if (openStateChangeListener != null) {
                        openStateChangeListener.onOpenStateChanged(true);
                    }
                }
                mCurrentState = OPEN;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != CLOSE) {
                    if (stateChangeListener != null) {
                        stateChangeListener.onStateChanged(CLOSE);
                    }

                    if (openStateChangeListener != null) {
                        openStateChangeListener.onOpenStateChanged(false);
                    }
                }
                mCurrentState = CLOSE;
            } else {
                // The open-state listener is not called here, so it only ever receives true on
                // reaching OPEN or false on reaching CLOSE.
                if (mCurrentState != SCROLL) {
                    if (stateChangeListener != null) {
                        stateChangeListener.onStateChanged(SCROLL);
                    }
                }
                mCurrentState = SCROLL;
            }
        }
    }
}
