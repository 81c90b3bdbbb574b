/*
 * Holds the single GlobalExceptionHandler for the process. getGlobalExceptionHandler returns null
 * until a handler is set, so readers must check before calling it; setting again replaces the
 * earlier handler.
 */
package com.pridelio.http.exception;

public class GlobalExceptionHandlerProvider {
    private static final GlobalExceptionHandlerProvider INSTANCE = new GlobalExceptionHandlerProvider();
    private GlobalExceptionHandler globalExceptionHandler;

    public static GlobalExceptionHandlerProvider getInstance() {
        return INSTANCE;
    }

    public GlobalExceptionHandler getGlobalExceptionHandler() {
        return globalExceptionHandler;
    }

    public void setGlobalExceptionHandler(GlobalExceptionHandler globalExceptionHandler) {
        this.globalExceptionHandler = globalExceptionHandler;
    }
}
