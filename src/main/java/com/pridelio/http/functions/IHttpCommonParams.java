/*
 * HttpBaseInterceptor reads both maps on every request, so a change shows up in the next one.
 */
package com.pridelio.http.functions;

import java.util.Map;

/**
 * Parameters and headers every request carries; either map may be null.
 */
public interface IHttpCommonParams {

    Map<String, String> getCommonParams();

    Map<String, String> getCommonHeaders();
}
