/*
 * Holds the process-wide routing setup and turns route interfaces into dynamic proxies.
 * initRouterOptions copies host, debug flag, interceptors and executor from RouterOptions into the
 * singleton and hands the host to the executor; each proxy call then reads that state, creating a
 * fragment, running an interceptor, or letting the executor build and start an Intent.
 * Initialization must happen before a proxy method is invoked, though proxies may be created
 * earlier because the handler reads the fields at call time.
 */
package com.pridelio.router;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class Router {


    private Router() {
    }

    /**
     * The holder class defers creating the singleton until getInstance first runs, relying on the
     * JVM's class-initialization locking.
     */
    static class RouterHolder {
        private final static Router SROUTER = new Router();
    }

    private List<Interceptor> sInterceptors = new ArrayList<>();
    private RouterExecutor routerExecutor;
    private boolean isDebug;
    private String host; //目标包名,需要外部设置,不然会找不到其他app。

    boolean isDebug() {
        return isDebug;
    }


    public static void initRouterOptions(RouterOptions routerOptions) {

        Router router = Router.getInstance();
        router.isDebug = routerOptions.isDebug;
        router.host = routerOptions.host;
        // Replaces rather than merges: with no addInterceptor call this list is null, which
        // checkInterceptor treats as no interceptors.
        router.sInterceptors = routerOptions.interceptors;
        router.routerExecutor = routerOptions.routerExecutor;
        router.routerExecutor.setHost(router.host);

    }


    public static Router getInstance() {
        return RouterHolder.SROUTER;
    }


    private void addInterceptor(Interceptor interceptor) {
        sInterceptors.add(interceptor);
    }

    private void addAllInterceptor(List<Interceptor> interceptors) {
        sInterceptors.addAll(interceptors);
    }


    public RouterExecutor getRouterExecutor() {
        return routerExecutor;
    }

    private void createRouterExecutor() {
        // Throws unless initRouterOptions ran with an executor and a non-null host.
        if (routerExecutor == null || routerExecutor.getHost() == null) {
            throw new RuntimeException("在Application onCreate 下出初始化Router" +
                    ".initRouterOptions(RouterOptions routerOptions)");
        }


    }


    public <T> T create(final Class<T> aClass) {
        return (T) Proxy.newProxyInstance(aClass.getClassLoader(), new Class<?>[]{aClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
                if (routerExecutor == null || host == null) {
                    createRouterExecutor();
                }

                //如果是生成fragment
                if (routerExecutor.isFragment(method)) {
                    return routerExecutor.createFragment(method);
                }

                //检查参数
                routerExecutor.checkParameter(method, args);

                //查找拦截器

                if (Interceptor.checkInterceptor(sInterceptors, method, (Context) args[0])) {
                    return null;
                }

                //执行路由
                return routerExecutor.execute(method, args);


            }
        });
    }


    public static class RouterOptions {
        boolean isDebug = false;
        private String host;

        private List<Interceptor> interceptors;
        /**
         * Each options object defaults to a fresh AppRouterExecutor unless setRouterExecutor
         * replaces it.
         */
        private RouterExecutor routerExecutor = new AppRouterExecutor();

        public RouterOptions(String host) {
            this.host = host;
        }

        public void addInterceptor(Interceptor interceptor) {
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            interceptors.add(interceptor);
        }

        public RouterOptions setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }


        public RouterOptions setHost(String host) {
            this.host = host;
            return this;
        }


        public RouterOptions setRouterExecutor(RouterExecutor routerExecutor) {
            this.routerExecutor = routerExecutor;
            return this;
        }
    }
}
