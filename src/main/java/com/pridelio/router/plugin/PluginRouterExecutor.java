/*
 * Overrides three steps of RouterExecutor: building the Intent, starting it and creating a
 * fragment. Every step reads @Plugin from the interface that declares the route method, so all
 * routes of one interface lead into the same plug-in.
 */
package com.pridelio.router.plugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pridelio.router.NotFoundFragment;
import com.pridelio.router.RouterExecutor;
import com.pridelio.router.annotation.ForResult;
import com.pridelio.router.annotation.RouterPath;
import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Method;

/**
 * Resolves routes into plug-ins: the component comes from the @Plugin of the router interface, and
 * activities are opened through RePlugin, so a route into a plug-in that is not installed opens
 * nothing.
 */
public class PluginRouterExecutor extends RouterExecutor {

    @Override
    protected Intent createIntent(String routerPath, Method method) {
        Plugin plugin = method.getDeclaringClass().getAnnotation(Plugin.class);
        Intent intent = new Intent();
        // A path "view.LoginActivity" in plug-in "com.a" becomes class "com.a.view.LoginActivity".
        intent.setComponent(new ComponentName(plugin.packageName(), plugin.className() + "." + routerPath));
        return intent;
    }

    @Override
    public void startActivity(Context context, Intent intent, ForResult forResult) {
        // Stays false unless RePlugin reports that the activity started, and false triggers the
        // warning below.
        boolean started = false;
        // As in AppRouterExecutor, a result can only be asked for from an Activity.
        if (forResult != null) {
            // From a non-Activity context a for-result route is not started at all, and only the
            // warning is logged.
            if (context instanceof Activity) {
                // Only the first request code counts. An empty value array would throw here.
                started = RePlugin.startActivityForResult((Activity) context, intent, forResult.value()[0]);
            }
        } else {
            started = RePlugin.startActivity(context, intent);
        }
        if (!started) {
            Log.w("路由找不到", "插件未安装或页面不存在: " + intent.getComponent());
        }
    }

    @Override
    public Object createFragment(Method method) {
        RouterPath annotation = method.getAnnotation(RouterPath.class);
        if (annotation == null) {
            // A method without @RouterPath yields null, not the placeholder fragment.
            return null;
        }
        Plugin plugin = method.getDeclaringClass().getAnnotation(Plugin.class);
        // Built before the loader check so the placeholder message can name the class. For
        // example, "com.a" and "view.HomeFragment" give "com.a.view.HomeFragment".
        String className = plugin.className() + "." + annotation.value();
        ClassLoader classLoader = RePlugin.fetchClassLoader(plugin.value());
        // A null loader means RePlugin cannot provide the plug-in, and it leads straight to the
        // placeholder.
        if (classLoader != null) {
            try {
                Class<?> aClass = classLoader.loadClass(className);
                if (!isFragmentClass(aClass)) {
                    // This exception is not among the caught ones, so it escapes to the caller
                    // instead of producing the placeholder.
                    throw new RuntimeException("@Fragment 只能修饰fragment路由");
                }
                // newInstance needs an accessible no-arg constructor. Otherwise
                // InstantiationException or IllegalAccessException is caught and the placeholder
                // is returned.
                Object fragment = aClass.newInstance();
                // CommonBaseFragment inflates from the plug-in context in router mode.
                if (fragment instanceof androidx.fragment.app.Fragment) {
                    Bundle args = new Bundle();
                    args.putBoolean("router_mode", true);
                    ((androidx.fragment.app.Fragment) fragment).setArguments(args);
                }
                return fragment;
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        NotFoundFragment notFoundFragment = new NotFoundFragment();
        Bundle args = new Bundle();
        args.putString("info_key", " this " + className + " Fragment NotFound！");
        notFoundFragment.setArguments(args);
        return notFoundFragment;
    }
}
