/*
 * The three public methods differ only in the AppToast kind they hand to show. show makes the
 * single routing decision for all of them, between the installed style and the plain Toast.
 */
package com.pridelio.base.toast;

import android.content.Context;
import android.widget.Toast;

import com.pridelio.toast.AppToast;

/**
 * Shows the app's right / error / warning toasts through the toast style the app set with
 * initToast; a plain Toast until then. A null context shows nothing.
 */
public class ToastManager {
    private static final ToastManager INSTANCE = new ToastManager();
    private AppToast appToast;

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any earlier style; passing null goes back to plain Toasts.
     */
    public void initToast(AppToast appToast) {
        this.appToast = appToast;
    }

    public void showRightToast(Context context, CharSequence message, int duration) {
        show(context, message, duration, AppToast.RIGHT);
    }

    public void showErrorToast(Context context, CharSequence message, int duration) {
        show(context, message, duration, AppToast.ERROR);
    }

    public void showWarningToast(Context context, CharSequence message, int duration) {
        show(context, message, duration, AppToast.WARNING);
    }

    private void show(Context context, CharSequence message, int duration, int kind) {
        if (context == null) return;
        // The kind only reaches an installed AppToast; the plain Toast fallback shows right, error
        // and warning messages alike.
        if (appToast != null) {
            appToast.show(context, message, duration, kind);
        } else {
            Toast.makeText(context, message, duration).show();
        }
    }
}
