/*
 * Callback that sets one button's enabled state around a request.
 */
package com.pridelio.base.netstate;

/**
 * Told to disable its button while a request runs (false) and to enable it again when the request
 * ends (true), so a second tap cannot send the request twice.
 */
public interface DoubleClickListener {
    void onEnabledState(boolean enabled);
}
