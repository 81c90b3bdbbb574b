package com.pridelio.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Tints the translucent system bars of an activity: a view of the bar's height is laid under each
 * translucent bar (at the top of the window for the status bar, at the bottom for the navigation
 * bar) and coloured. Set the bars translucent before making it.
 */
public class SystemBarUtils {
    private View statusBarTintView;
    private View navigationBarTintView;

    public SystemBarUtils(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        int flags = window.getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            statusBarTintView = addTintView(decorView, "status_bar_height", Gravity.TOP);
        }
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
            navigationBarTintView = addTintView(decorView, "navigation_bar_height", Gravity.BOTTOM);
        }
    }

    private static View addTintView(ViewGroup decorView, String heightName, int gravity) {
        Resources resources = decorView.getResources();
        int id = resources.getIdentifier(heightName, "dimen", "android");
        int height = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        View view = new View(decorView.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        view.setLayoutParams(params);
        view.setVisibility(View.GONE);
        decorView.addView(view);
        return view;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (navigationBarTintView != null) {
            navigationBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Background resource of the status bar tint (0 for none).
     */
    public void setStatusBarTintResource(int res) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundResource(res);
        }
    }

    /**
     * Colour of both bar tints.
     */
    public void setTintColor(int color) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(color);
        }
        if (navigationBarTintView != null) {
            navigationBarTintView.setBackgroundColor(color);
        }
    }
}
