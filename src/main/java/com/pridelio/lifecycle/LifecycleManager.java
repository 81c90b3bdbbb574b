/*
 * Keeps, per Activity, the nodes whose keys resolve to it. The first register for an Application
 * installs lifecycle callbacks on it. onActivityDestroyed takes that Activity's list and calls
 * onDestroy on each node, and each onDestroy calls back into unregister. Every map and list change
 * happens under the manager's lock, while node callbacks run outside it.
 */
package com.pridelio.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ends the LifecycleDataNodes of an Activity when it is destroyed.
 */
public class LifecycleManager {
    private static final LifecycleManager INSTANCE = new LifecycleManager();

    /**
     * Holds entries only for Activities with live nodes; unregister removes a list once it is
     * empty.
     */
    private final Map<Activity, List<LifecycleDataNode<?, ?>>> nodes = new HashMap<>();
    /**
     * Applications that already have the callbacks, so each one is registered only once.
     */
    private final List<Application> watched = new ArrayList<>();

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityDestroyed(Activity activity) {
            List<LifecycleDataNode<?, ?>> ended;
            synchronized (LifecycleManager.this) {
                // Removed under the lock before iterating, so onDestroy's unregister finds no list
                // and cannot change the one being walked. Calling onDestroy outside the lock keeps
                // node code from running while the manager is held.
                ended = nodes.remove(activity);
            }
            if (ended != null) {
                for (LifecycleDataNode<?, ?> node : ended) {
                    node.onDestroy();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keys are Contexts.
     */
    public static void assertKey(Object key) {
        // Throws IllegalArgumentException for null or any key that is not a Context.
        if (!(key instanceof Context)) {
            throw new IllegalArgumentException("key must be a Context: " + key);
        }
    }

    synchronized void register(LifecycleDataNode<?, ?> node) {
        // A key that resolves to no Activity is not tracked at all.
        Activity activity = activityOf(node.key);
        if (activity == null) {
            return;
        }
        Application application = activity.getApplication();
        if (application != null && !watched.contains(application)) {
            watched.add(application);
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        // Duplicates are allowed: a node registered twice is listed twice.
        List<LifecycleDataNode<?, ?>> list = nodes.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            nodes.put(activity, list);
        }
        list.add(node);
    }

    synchronized void unregister(LifecycleDataNode<?, ?> node) {
        Activity activity = activityOf(node.key);
        List<LifecycleDataNode<?, ?>> list = activity == null ? null : nodes.get(activity);
        if (list != null) {
            // List.remove drops one occurrence, and an emptied list is removed so the map never
            // holds empty entries.
            list.remove(node);
            if (list.isEmpty()) {
                nodes.remove(activity);
            }
        }
    }

    private static Activity activityOf(Object key) {
        Object context = key;
        // Follows getBaseContext down the ContextWrapper chain and stops at the first Activity. A
        // chain that ends in a non-wrapper, such as an Application's base, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
