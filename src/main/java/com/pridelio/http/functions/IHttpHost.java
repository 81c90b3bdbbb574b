/*
 * The keys are the names API interfaces give in @Host; the values are the addresses.
 */
package com.pridelio.http.functions;

import java.util.Map;

/**
 * The hosts the API interfaces are served from, by host key.
 */
public interface IHttpHost {

    Map<String, String> getHost();
}
