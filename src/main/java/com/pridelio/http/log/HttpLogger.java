/*
 * An interceptor that logs the method and URL before the call, then the status, elapsed
 * milliseconds and body after it.
 */
package com.pridelio.http.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug log of each request and its answer (status, time, body).
 */
public class HttpLogger implements Interceptor {
    private static final String TAG = "HttpLogger";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // The nanoTime difference divided by 1,000,000 gives whole milliseconds, truncated.
        long ms = (System.nanoTime() - start) / 1000000;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms) "
                + response.peekBody(64 * 1024).string());
        return response;
    }
}
