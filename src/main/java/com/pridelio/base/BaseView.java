/*
 * Kept small so one presenter works with any kind of screen. Feedback comes as success or fail
 * states and as error, success or warning toasts.
 */
package com.pridelio.base;

import android.content.Context;

import com.pridelio.base.netstate.NetStateLayout;

/**
 * What a presenter may ask of its screen (activity, fragment or dialog).
 */
public interface BaseView {

    Context getContext();

    Context getAppContext();

    /**
     * Lets a presenter skip updating a screen that is closing.
     */
    boolean isFinishing();

    void finish();

    void showSuccess();

    void showFail();

    void showErrorToast(CharSequence info);

    void showRightToast(CharSequence info);

    void showWarningToast(CharSequence info);

    /**
     * The screen's loading / network error switcher, or null when its layout has none.
     */
    NetStateLayout getNetStateLayout();
}
