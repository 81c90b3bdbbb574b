/*
 * Builds explicit Intents whose class is the host package plus the route, starts them plainly or
 * for a result, and reflectively creates fragment routes. Router sets the host first; its proxy
 * calls createFragment for @Fragment methods, while RouterExecutor.execute calls the other two.
 */
package com.pridelio.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pridelio.router.annotation.ForResult;
import com.pridelio.router.annotation.RouterPath;

import java.lang.reflect.Method;

public class AppRouterExecutor extends RouterExecutor {

    @Override
    protected Intent createIntent(String routerPath, Method methods) {
        Intent intent = new Intent();
        String targetPkg = getHost();
        // Host "com.demo" and path "ui.Login" give class "com.demo.ui.Login" in package
        // "com.demo"; the Method argument is not used.
        String targetCls = getHost() + "." + routerPath;
        ComponentName componentName = new ComponentName(targetPkg, targetCls);
        intent.setComponent(componentName);
        return intent;
    }

    @Override
    public void startActivity(Context context, Intent intent, ForResult forResult) {
        if (forResult != null) {
            // A result request with a non-Activity context starts nothing; the request code is the
            // first element of @ForResult's value, so that array must not be empty.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, forResult.value()[0]);
            }
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public Object createFragment(Method method) {

        RouterPath annotation = method.getAnnotation(RouterPath.class);
        if (annotation == null) {
            return null;
        }

        String className = getHost() + "." + annotation.value();
        try {

            Class<?> aClass = Class.forName(className);
            // A found class that is not a fragment throws; only a missing class or a failed
            // no-argument construction falls through to NotFoundFragment, with the message stored
            // under "info_key".
            if (!isFragmentClass(aClass)) {
                throw new RuntimeException("@Fragment 只能修饰fragment路由");
            }


            try {
                Object fragment = aClass.newInstance();
                return fragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }


        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        }

        // 找不到或无法创建时返回提示用的 fragment
        NotFoundFragment notFoundFragment = new NotFoundFragment();

        Bundle args = new Bundle();
        String text = " this " + className + " Fragment NotFound！";

        args.putString("info_key", text);
        notFoundFragment.setArguments(args);

        return notFoundFragment;
    }


}
