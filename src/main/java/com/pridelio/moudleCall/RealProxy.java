/*
 * Dynamic-proxy handler that forwards calls on a module interface to the object behind an IBinder.
 * Without an initialized RePlugin host, it invokes the called method directly on that object. With
 * one, it finds the object's own method with the same signature. When the two methods come from
 * different class loaders, it converts the arguments into the object's types and the result back
 * into the caller's. Caught failures go to ModuleCalls' moduleEvent and give a null result.
 * setRealObject lets ModuleCalls.get swap in a fresh binder.
 */
package com.pridelio.moudleCall;

import android.os.IBinder;

import com.qihoo360.replugin.RePlugin;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * if vm run replugin
 * this is binder Interface implementation
 * object must is Binder
 */
public class RealProxy implements InvocationHandler {

    Object realObj;

    // when invoke this class is exist this lib
    private static boolean isHostInitialized;

    static {
        // Catching Throwable also covers RePlugin classes being absent at run time, which leaves
        // the flag false.
        try {
            // 判断 宿主app中是否引入RePlugin插件
            isHostInitialized = RePlugin.isHostInitialized();
        } catch (Throwable e) {
            isHostInitialized = false;
        }
    }

    /**
     * Keys are Method.toString signatures, matching the lookup in invoke.
     */
    private Map<String, Method> methodCache = new HashMap<>();

    public RealProxy(IBinder realObj) {
        this.realObj = realObj;
        // Without a RePlugin host, no lookup by signature is done, so the cache stays empty.
        if (!isHostInitialized) {
            return;
        }
        Class<?>[] interfaces = realObj.getClass().getInterfaces();
        for (Class clazz : interfaces) {
            Method[] declaredMethods = clazz.getDeclaredMethods();
            for (Method declaredMethod : declaredMethods) {
                methodCache.put(declaredMethod.toString(), declaredMethod);
            }
        }
    }

    @Override
    public Object invoke(Object proxy, Method localMethod, Object[] args) throws Throwable {
        Object obj = null;
        if (!isHostInitialized) {
            try {
                // Exceptions from this call are reported to moduleEvent and give null instead of
                // reaching the caller.
                return localMethod.invoke(realObj, args);
            } catch (Exception ex) {
                if (ModuleCalls.getInstance().moduleEvent != null) {
                    ModuleCalls.getInstance().moduleEvent.onException(ex);
                }
            }
            return null;
        }

        Method remoteMethod = methodCache.get(localMethod.toString());

        // When both methods come from one class loader, no conversion is needed, and exceptions
        // from the call propagate to the caller.
        if (localMethod.getDeclaringClass().getClassLoader() == remoteMethod.getDeclaringClass().getClassLoader()) {
            return localMethod.invoke(realObj, args);
        }
        Object[] os = convertArgs(args, remoteMethod, localMethod);
        ModuleCalls.ModuleEvent moduleEvent = ModuleCalls.getInstance().moduleEvent;
        try {
            // A null result skips conversion. A throwable from the call is printed and reported,
            // and leaves obj null.
            obj = remoteMethod.invoke(realObj, os);
            if (obj != null)
                return ArgsUtils.conventArg(obj, new MethodType(localMethod.getGenericReturnType(), localMethod.getReturnType()));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (moduleEvent != null)
                moduleEvent.onException(throwable);
        }
        return obj;
    }


    /**
     * Each argument is converted into the remote method's parameter type at the same position. A
     * parameter marked with the CallBack annotation is instead wrapped in a proxy of the remote
     * parameter interface, so calls the remote side makes on it reach the local object with
     * converted arguments.
     */
    private Object[] convertArgs(Object[] localArgs, Method remoteMethod, Method localMethod) {
        if (localArgs == null) {
            return null;
        }

        if (localArgs.length == 0) {
            return localArgs;
        }

        Object[] remoteArgs = new Object[localArgs.length];

        Class<?>[] remoteArgsClasses = remoteMethod.getParameterTypes();
        Type[] remoteArgsTypes = remoteMethod.getGenericParameterTypes();

        Class<?>[] localArgsClasses = localMethod.getParameterTypes();
        Type[] localExceptionTypes = localMethod.getGenericExceptionTypes();
        Annotation[][] parameterAnnotations = localMethod.getParameterAnnotations();

        for (int index = 0; index < localArgs.length; index++) {
            Class<?> remoteArgClass = remoteArgsClasses[index];
            Type remoteArgType = remoteArgsTypes[index];
            //将 对应的参数上的注解找出来
            Annotation[] parameterAnnotation = parameterAnnotations[index];
            if (parameterAnnotation.length > 0) {
                boolean callBackFlag = false;
                for (Annotation annotation : parameterAnnotation) {
                    if (annotation instanceof CallBack) {
                        callBackFlag = true;
                    }
                }
                if (callBackFlag) {
                    remoteArgs[index] = proxyCallBack(localArgs[index], remoteArgClass);
                } else {
                    remoteArgs[index] = ArgsUtils.conventArg(localArgs[index], new MethodType(remoteArgType, remoteArgClass));
                }
            } else {
                remoteArgs[index] = ArgsUtils.conventArg(localArgs[index], new MethodType(remoteArgType, remoteArgClass));
            }
        }
        return remoteArgs;
    }

    /**
     * The proxy is created in the remote interface's class loader, so the remote side sees its own
     * type, while CallBackMethodProxy routes each call back to the local callback.
     */
    public Object proxyCallBack(Object callBack, Class aClass) {
        return Proxy.newProxyInstance(
                aClass.getClassLoader(),
                new Class[]{aClass}, new CallBackMethodProxy(callBack));
    }


    /**
     * Called by ModuleCalls.get when it reuses a cached handler for a new binder.
     */
    public void setRealObject(IBinder iBinder) {
        this.realObj = iBinder;
    }
}
