/*
 * Caches one Router proxy per interface class so repeated create calls return the same instance,
 * and init configures Router with the application's package name as host and the given debug flag.
 */
package com.pridelio.router;

import android.app.Application;

import java.util.HashMap;

public class RouterServiceImpl implements RouterService {
    private HashMap router = new HashMap();

    @Override
    public <T> T create(Class<T> aClass) {
        Object o = router.get(aClass);
        if (o != null) {
            return (T) o;
        }
        T router1 = Router.getInstance().create(aClass);
        router.put(aClass, router1);
        return router1;
    }

    @Override
    public void init(Application application, boolean isDebug) {
        Router.RouterOptions routerOptions = new Router.RouterOptions(application.getPackageName());
        routerOptions.setDebug(isDebug);
        Router.initRouterOptions(routerOptions);
    }
}
