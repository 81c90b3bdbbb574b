package com.pridelio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Soft keyboard: show / hide it and follow its height.
 */
public class KeyboardUtils {

    /**
     * The listener is held weakly too: it holds the content view and so the activity, which would
     * otherwise keep its own key alive. The view tree holds it while it is registered.
     */
    private static final Map<Activity, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>> LISTENERS = new WeakHashMap<>();

    public interface OnSoftInputChangedListener {
        /**
         * @param height the keyboard's height in pixels, 0 when it is hidden
         */
        void onSoftInputChanged(int height);
    }

    /**
     * Shows the keyboard if it is hidden, hides it if it is shown.
     */
    public static void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Tells the listener the keyboard's height each time it changes, until unregistered (one
     * listener per activity; a new one replaces the old).
     */
    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        unregisterSoftInputChangedListener(activity);
        final View contentView = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = getSoftInputHeight(contentView);

            @Override
            public void onGlobalLayout() {
                int height = getSoftInputHeight(contentView);
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(activity, new WeakReference<>(layoutListener));
    }

    public static void unregisterSoftInputChangedListener(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<ViewTreeObserver.OnGlobalLayoutListener> layoutListener = LISTENERS.remove(activity);
        if (layoutListener != null) {
            activity.findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener.get());
        }
    }

    /**
     * How much of the window's bottom the keyboard covers; a cover no higher than the system bars
     * is no keyboard.
     */
    private static int getSoftInputHeight(View contentView) {
        Rect outRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(outRect);
        int delta = Math.abs(contentView.getRootView().getBottom() - outRect.bottom);
        return delta <= systemBarsHeight() ? 0 : delta;
    }

    private static int systemBarsHeight() {
        Resources resources = Resources.getSystem();
        int height = 0;
        for (String name : new String[]{"status_bar_height", "navigation_bar_height"}) {
            int id = resources.getIdentifier(name, "dimen", "android");
            if (id > 0) {
                height += resources.getDimensionPixelSize(id);
            }
        }
        return height;
    }
}
