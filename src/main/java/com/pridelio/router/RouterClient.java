/*
 * Holds one RouterServiceImpl for the whole process, created when the class loads, and passes
 * every get call to its create method.
 */
package com.pridelio.router;

/**
 * Entry point for routes: RouterClient.get(XRouter.class).startXxx(context, …). One proxy per
 * router interface, made by the Router set up in the Application.
 */
public class RouterClient {
    private static final RouterService ROUTER_SERVICE = new RouterServiceImpl();

    public static <T> T get(Class<T> routerClass) {
        return ROUTER_SERVICE.create(routerClass);
    }
}
