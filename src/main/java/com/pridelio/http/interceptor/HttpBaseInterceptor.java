/*
 * An OkHttp interceptor that rewrites each outgoing request from the current common maps, asked
 * for afresh every time, before passing it down the chain.
 */
package com.pridelio.http.interceptor;

import com.pridelio.http.functions.IHttpCommonParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers and the common params (as query parameters) to every request.
 */
public class HttpBaseInterceptor implements Interceptor {
    private final IHttpCommonParams commonParams;

    public HttpBaseInterceptor(IHttpCommonParams commonParams) {
        this.commonParams = commonParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Map<String, String> headers = commonParams.getCommonHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Null header values are skipped. header() replaces any header of the same name
                // already on the request, so a common header overrides a per-call one.
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        Map<String, String> params = commonParams.getCommonParams();
        if (params != null) {
            // Params go into the URL query even for POST requests; the body is never touched.
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // setQueryParameter drops existing values of that name first, and a null value
                // becomes an empty one. Example: ...?a=1 with params {a=2, b=null} becomes
                // ...?a=2&b=.
                url.setQueryParameter(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            builder.url(url.build());
        }
        return chain.proceed(builder.build());
    }
}
