/*
 * Lets a custom annotation on a route method divert navigation: Router's proxy calls
 * checkInterceptor before executing a route, and the first registered interceptor whose annotation
 * is on the method and whose intercept() returns true takes over through start. That interceptor
 * then either opens the page at getPath() or shows its own info.
 */
package com.pridelio.router;

import android.content.Context;
import android.content.Intent;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public abstract class Interceptor<T extends Annotation> {

    /**
     * 返回 true 跳转到 getPath() 指定的页面，
     * 返回 false 调用 showInfo
     */
    public boolean startNewActivity(T annotation) {
        return true;
    }

    final Router router;

    static boolean checkInterceptor(List<Interceptor> sInterceptors, Method method, Context context) throws
            IllegalAccessException, InstantiationException, InvocationTargetException {
        // A null or empty list means no interception, so the normal route runs.
        if (sInterceptors == null || sInterceptors.size() <= 0) {

            return false;
        }
        for (int i = 0; i < sInterceptors.size(); i++) {
            Interceptor interceptor = sInterceptors.get(i);
            //自定义的注解
            Annotation annotation = method.getAnnotation(interceptor.getAnnotation());
            // Order matters: later interceptors are not consulted once an earlier one claims the
            // call, and a true return makes the proxy return null without routing.
            if (annotation != null && interceptor.intercept()) {
                interceptor.start(context, annotation, method);
                return true;
            }
        }
        return false;

    }

    public Interceptor(Router router) {
        this.router = router;
    }

    /**
     * 是否拦截 需要实现
     *
     * @return true 拦截
     */
    public abstract boolean intercept();

    /**
     * 自定义提示界面
     */
    public abstract void showInfo(Context context, T annotation);


    public abstract Class<? extends T> getAnnotation();

    protected void startActivity(Context context, Intent intent) {
        router.getRouterExecutor().startActivity(context, intent, null);
    }

    public String getPath() {
        return null;
    }

    public void startActivityPre(Context context, Intent intent, T annotation) {
        startActivity(context, intent);
    }

    protected final void start(Context context, T annotation, Method method) {
        if (startNewActivity(annotation)) {
            // getPath() is passed as the route path, so with AppRouterExecutor the target class is
            // host + "." + getPath().
            Intent intent = router.getRouterExecutor().createIntent(getPath(), method);
            startActivityPre(context, intent, annotation);
        } else {
            showInfo(context, annotation);
        }
    }
}
