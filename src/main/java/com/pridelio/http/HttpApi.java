/*
 * Creates the one HttpService when the class is loaded and hands every get to it, so all API
 * interfaces share its setup.
 */
package com.pridelio.http;

import com.pridelio.http.functions.HttpService;

/**
 * Entry point of the network layer: HttpApi.get(SomeApi.class) gives the Retrofit service of an
 * API interface.
 */
public class HttpApi {
    private static final HttpService HTTP_SERVICE = new HttpServiceImpl();

    public static HttpService getHttpService() {
        return HTTP_SERVICE;
    }

    public static <T> T get(Class<T> apiService) {
        return HTTP_SERVICE.get(apiService);
    }
}
