/*
 * Connects to interfaces served by other modules through bound Android services and hands back
 * proxies for them. connect reads the Module annotation on an interface, binds to the service it
 * names, and ties the binding to the Context's lifecycle. When the service connects, its IBinder
 * is stored per interface, and get wraps it in a RealProxy-backed dynamic proxy passed to the
 * optional CallBack. get returns null until that binding connects and again after it disconnects.
 * moduleEvent receives version, lookup and exception reports; the default only logs them at debug
 * level.
 */
package com.pridelio.moudleCall;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pridelio.lifecycle.LifecycleDataNode;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModuleCalls {
    /**
     * One shared instance, created eagerly; RealProxy reads its moduleEvent field to report
     * failures.
     */
    private static ModuleCalls instance = new ModuleCalls();
    private static final Logger logger = LoggerFactory.getLogger(ModuleCalls.class);

    public static ModuleCalls getInstance() {
        return instance;
    }

    ModuleEvent moduleEvent = new ModuleEvent() {
        @Override
        public void onVersionMismatchEvent(String plugin) {
            logger.debug(plugin);
        }

        @Override
        public void onModuleNotFind(String plugin) {
            logger.debug(plugin);
        }

        @Override
        public void onException(Throwable throwable) {
            logger.debug(throwable.getMessage(), throwable);
        }
    };

    public void setModuleEvent(ModuleEvent moduleEvent) {
        this.moduleEvent = moduleEvent;
    }

    public ModuleEvent getModuleEvent() {
        return moduleEvent;
    }

    /**
     * Holds one IBinder per interface class, filled by onServiceConnected and cleared by
     * onServiceDisconnected.
     */
    private Map<Class, IBinder> service = new HashMap<>();

    /**
     * When get finds an entry here, it reuses that handler and only refreshes its binder.
     */
    public HashMap<Class, RealProxy> realProxyCache = new HashMap<>();

    public void connect(Context context, Class clazz) {
        connect(context, clazz, null);
    }

    /**
     * A class that is not an interface throws. An interface without Module returns without
     * binding, so the callback never runs. The component comes from modulePackage and
     * moduleServicePath, and BIND_AUTO_CREATE starts the service if it is not running.
     */
    public <T> void connect(Context context, Class<T> clazz, final CallBack<T> callBack) {
        if (!clazz.isInterface()) {
            throw new RuntimeException("Class must is Interface ");
        }
        Module annotation = clazz.getAnnotation(Module.class);
        if (annotation == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(annotation.modulePackage(), annotation.moduleServicePath()));
        ModuleServiceConnection moduleServiceConnection = new ModuleServiceConnection(context);
        moduleServiceConnection.setCallBack(callBack);
        moduleServiceConnection.setModuleCalls(this);
        moduleServiceConnection.setClass(clazz);
        context.bindService(intent, moduleServiceConnection, Context.BIND_AUTO_CREATE);

        // When the Context's lifecycle ends, the node drops its map entry and unbinds the
        // connection it holds, so callers need not disconnect by hand.
        LifecycleDataNode<Context, ModuleServiceConnection> connectionLifecycleDataNode = new LifecycleDataNode<Context, ModuleServiceConnection>(context) {
            @Override
            public void onDestroy() {
                if (context != null) {
                    serviceConnectionMap.remove(context);
                    if (data != null) {
                        context.unbindService(data);
                    }
                }
                super.onDestroy();
            }
        };
        connectionLifecycleDataNode.setValue(moduleServiceConnection);
        // The map holds one node per Context; a second connect with the same Context replaces the
        // earlier entry.
        serviceConnectionMap.put(context, connectionLifecycleDataNode);
    }

    public interface CallBack<T> {
        void onSuccess(T t);
    }

    @Deprecated
    public void disConnect(Context context) {
    }

    private final HashMap<Context, LifecycleDataNode<Context, ModuleServiceConnection>> serviceConnectionMap = new HashMap<>();


    public <T> T get(Class<T> clazz) {
        if (!clazz.isInterface()) {
            throw new RuntimeException("Class must is Interface ");
        }

        // A missing binder means the service has not connected yet or has disconnected, so null is
        // returned.
        IBinder iBinder = service.get(clazz);
        if (iBinder == null) {
            return null;
        }

        RealProxy realProxy = realProxyCache.get(clazz);
        if (realProxy != null) {
            realProxy.setRealObject(iBinder);
            // The proxy is created in the interface's own class loader and implements only that
            // interface.
            return (T) Proxy.newProxyInstance(clazz.getClassLoader(),
                    new Class[]{clazz}, realProxy);
        }

        // A new handler is built here and is not added to realProxyCache.
        realProxy = new RealProxy(iBinder);

        return (T) Proxy.newProxyInstance(clazz.getClassLoader(),
                new Class[]{clazz}, realProxy);
    }


    /**
     * Carries the interface class, callback and owning ModuleCalls, which connect sets before
     * binding, because the framework passes only the component name and binder.
     */
    static class ModuleServiceConnection<T> implements ServiceConnection {
        CallBack<T> callBack;
        Context context;
        private Class<T> aClass;
        private ModuleCalls moduleCalls;

        public void setModuleCalls(ModuleCalls moduleCalls) {
            this.moduleCalls = moduleCalls;
        }

        public void setCallBack(CallBack callBack) {
            this.callBack = callBack;
        }

        public void setClass(Class<T> aClass) {
            this.aClass = aClass;
        }


        public ModuleServiceConnection(Context context) {
            this.context = context;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is stored first so that get can find it and build the proxy handed to the
            // callback.
            moduleCalls.service.put(aClass, service);
            T proxy = moduleCalls.get(aClass);
            if (callBack != null) {
                callBack.onSuccess(proxy);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Removing the binder makes later get calls return null until the service connects
            // again.
            moduleCalls.service.remove(aClass);
        }
    }

    public interface ModuleEvent {
        void onVersionMismatchEvent(String hostPlugin);

        void onModuleNotFind(String moduleName);

        void onException(Throwable e);

    }
}
