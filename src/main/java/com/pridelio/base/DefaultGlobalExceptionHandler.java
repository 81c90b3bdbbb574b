/*
 * Checks each failed API answer for an expired login. Returning true tells the caller the error is
 * handled; false passes it on.
 */
package com.pridelio.base;

import android.content.Context;

import com.pridelio.http.exception.ApiException;
import com.pridelio.http.exception.GlobalExceptionHandler;
import com.pridelio.user.client.UserClient;

/**
 * The framework's own handling of failed answers: a token the backend no longer accepts logs the
 * user out and closes the plug-in's screens with the backend's message. Anything else is left to
 * the app and the caller.
 */
public class DefaultGlobalExceptionHandler implements GlobalExceptionHandler {
    /**
     * Compared with ApiException.getCode(); the value equals HTTP Unauthorized.
     */
    public static final int TOKEN_INVALID = 401;
    private final Context context;

    public DefaultGlobalExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean HandleException(ApiException e) {
        if (e.getCode() == TOKEN_INVALID) {
            // The stored user data is deleted before the broadcast goes out, and the backend's
            // text travels with that broadcast.
            UserClient.userService().delete();
            TokenReceiver.sendFinishBroadcast(context, e.getInfo());
            return true;
        }
        return false;
    }
}
