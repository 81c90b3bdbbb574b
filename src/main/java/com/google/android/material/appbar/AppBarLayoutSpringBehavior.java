/*
 * Keeps the app bar's total scroll range from its last layout so the screen can read it through
 * getPreHeadHeight. It changes nothing in the way material lays out or scrolls the bar.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The app bar behavior of the personal home and broadcast data screens: material's behavior that
 * also tells the screen how tall the header above the tabs is (the part that scrolls away), so the
 * title bar can fade in as it goes.
 */
public class AppBarLayoutSpringBehavior extends AppBarLayout.Behavior {
    private int preHeadHeight;

    public AppBarLayoutSpringBehavior() {
    }

    public AppBarLayoutSpringBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        // The range is read after super has laid the bar out, so it reflects the children and
        // their scroll flags as just measured. The super result is passed on unchanged.
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        preHeadHeight = abl.getTotalScrollRange();
        return handled;
    }

    /**
     * The height of the header that scrolls away; 0 until the app bar is laid out.
     */
    public int getPreHeadHeight() {
        return preHeadHeight;
    }
}
