/*
 * A single-method hook whose boolean result decides whether the error goes any further.
 */
package com.pridelio.http.exception;

/**
 * Sees every failed API answer first; true means it handled the error and the caller hears nothing.
 */
public interface GlobalExceptionHandler {

    boolean HandleException(ApiException e);
}
