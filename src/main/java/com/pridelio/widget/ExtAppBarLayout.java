/*
 * Extends AppBarLayout to sort each reported vertical offset into fully expanded, fully collapsed
 * or in between, and to notify listeners only when that state changes. Both constructors register
 * an inner offset listener. It compares each offset with zero and the total scroll range, fires
 * callbacks, then stores the result in a shared field that isOpen and isClose read.
 */
package com.pridelio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.IntDef;

import com.google.android.material.appbar.AppBarLayout;

public class ExtAppBarLayout extends AppBarLayout{
    public static final int OPEN = 0X0;   //完全展开
    public static final int CLOSE = 0X1;  //完全收起
    public static final int SCROLL = 0x2; //滚动中
    @IntDef({OPEN,CLOSE,SCROLL})
    public @interface AppBarState{}

    OpenStateChangeListener openStateChangeListener;
    StateChangeListener stateChangeListener;

    /**
     * Starts as SCROLL, so a first report at either end fires a callback, while a first mid-scroll
     * report fires nothing.
     */
    private @AppBarState
    int mCurrentState = SCROLL;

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
        // Registered during construction, so state tracking runs even when no callback listener is
        // set.
        addOnOffsetChangedListener(new AppBarOnOffsetChangeListener());
    }

    @Override
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(listener);
    }

    /**
     * Each setter keeps one listener, replacing the previous one; passing null silences it.
     */
    public void setOpenStateChangeListener(OpenStateChangeListener openStateChangeListener) {
        this.openStateChangeListener = openStateChangeListener;
    }

    public void setAppBarStateChangeListener(StateChangeListener appBarStateChangeListener) {
        this.stateChangeListener = appBarStateChangeListener;
    }

    private class AppBarOnOffsetChangeListener implements OnOffsetChangedListener {

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // An offset of 0 means fully expanded; offsets grow negative while collapsing.
            if (i == 0) {
                if (mCurrentState != OPEN) {
                    //完全展开
                    if (null != stateChangeListener) {
                        stateChangeListener.onStateChanged(OPEN);
                    }
                    if (null != openStateChangeListener) {
                        openStateChangeListener.onOpenStateChanged(true);
                    }
                }
                // The state is stored after the callbacks, so a listener calling isOpen inside its
                // callback still sees the previous state.
                mCurrentState = OPEN;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                // Example: range 300, offset -300 gives 300 >= 300 and counts as collapsed, while
                // -150 falls to SCROLL.
                if (mCurrentState != CLOSE) {
                    //完全收起
                    if (null != stateChangeListener) {
                        stateChangeListener.onStateChanged(CLOSE);
                    }
                    if (null != openStateChangeListener) {
                        openStateChangeListener.onOpenStateChanged(false);
                    }
                }
                mCurrentState = CLOSE;
            } else {
                // Only the three-state listener hears SCROLL; the open listener hears just the two
                // ends.
                if (mCurrentState != SCROLL) {
                    //滚动中
                    if (null != stateChangeListener) {
                        stateChangeListener.onStateChanged(SCROLL);
                    }
                }
                mCurrentState = SCROLL;
            }
        }
    }

    public interface OpenStateChangeListener{
        void onOpenStateChanged(boolean isOpen);
    }
    public interface StateChangeListener {
        void onStateChanged(@AppBarState int AppBarState);
    }

}
