/*
 * Contract for building router proxies. init takes the application and a debug switch.
 */
package com.pridelio.router;

import android.app.Application;

/**
 * Creates the proxies of router interfaces; init sets the Router up for an application.
 */
public interface RouterService {

    <T> T create(Class<T> aClass);

    void init(Application application, boolean isDebug);
}
