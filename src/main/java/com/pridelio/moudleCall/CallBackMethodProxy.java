/*
 * Lets code across a class-loader boundary call a local callback object through a dynamic proxy.
 * The constructor indexes the callback's interface methods by their toString signature. invoke
 * finds the local method whose signature matches the called one. It then converts each argument to
 * the local parameter type with ArgsUtils, calls the callback, and converts the result into the
 * caller's return type.
 */
package com.pridelio.moudleCall;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CallBackMethodProxy implements InvocationHandler {
    private Object localCallBack;

    private Map<String, Method> methodCache = new HashMap<>();

    public CallBackMethodProxy(Object localCallBack) {
        this.localCallBack = localCallBack;
        // Only interfaces declared by the callback's own class are indexed, not those of its
        // superclasses.
        Class<?>[] interfaces = localCallBack.getClass().getInterfaces();
        for (Class clazz : interfaces) {
            Method[] declaredMethods = clazz.getDeclaredMethods();
            for (Method declaredMethod : declaredMethods) {
                // Method.toString holds the declaring class name and parameter type names, so the
                // same interface loaded by two class loaders yields equal keys.
                methodCache.put(declaredMethod.toString(), declaredMethod);
            }
        }
    }

    /**
     * Null and empty argument arrays pass through unchanged; otherwise each argument is paired
     * with the local parameter type at the same position.
     */
    private Object[] convertArgs(Object[] remoteArgs, Method localMethod) {
        if (remoteArgs == null) {
            return null;
        }
        if (remoteArgs.length == 0) {
            return remoteArgs;
        }
        Object[] localArgs = new Object[remoteArgs.length];

        Type[] localArgsType = localMethod.getGenericParameterTypes();
        Class<?>[] localArgsClass = localMethod.getParameterTypes();

        for (int index = 0; index < remoteArgs.length; index++) {
            localArgs[index] = ArgsUtils.conventArg(remoteArgs[index], new MethodType(localArgsType[index], localArgsClass[index]));
        }
        return localArgs;
    }


    @Override
    public Object invoke(Object proxy, Method remoteMethod, Object[] args) throws Throwable {
        Method localMethod = methodCache.get(remoteMethod.toString());
        Object[] localArgs = convertArgs(args, localMethod);
        Object invoke = localMethod.invoke(localCallBack, localArgs);
        // The return value is converted the other way, into the remote method's declared return
        // type.
        return ArgsUtils.conventArg(invoke, new MethodType(remoteMethod.getGenericReturnType(), remoteMethod.getReturnType()));
    }

}
