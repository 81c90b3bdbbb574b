/*
 * Returns false for every ApiException, reporting none as handled, so under the
 * GlobalExceptionHandler contract each failure still reaches the code that made the request.
 */
package com.pridelio.mall.exception;

import android.content.Context;

import com.pridelio.http.exception.ApiException;
import com.pridelio.http.exception.GlobalExceptionHandler;

/**
 * The mall's handling of failed answers after the framework's: the mall leaves every other failure
 * to the screen that made the request.
 */
public class AppGlobalExceptionHandler implements GlobalExceptionHandler {
    private final Context context;

    public AppGlobalExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean HandleException(ApiException e) {
        return false;
    }
}
