/*
 * All three methods are abstract, so every caller must implement onCompleted even when it has
 * nothing to do there.
 */
package com.pridelio.http.callback;

/**
 * Result of one API request: onSuccess with the response data or onFailure with a code and a
 * user-facing message, then onCompleted.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T model);

    public abstract void onFailure(int code, String msg);

    public abstract void onCompleted();
}
