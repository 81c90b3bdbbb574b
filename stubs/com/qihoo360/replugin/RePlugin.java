/*
 * Stand-in for RePlugin's plug-in side (com.qihoo360.replugin), the plug-in host framework that loads
 * this plug-in into the mall app. Here the Android host is Robolectric (or any Android process that
 * runs the plug-in as a plain app): the plug-in context is the Application, and the host context is a
 * HostContext whose static fields carry the host's settings. Only the members the plug-in calls.
 */
package com.qihoo360.replugin;

import android.app.Application;
import android.content.Context;

public class RePlugin {
    private static HostContext hostContext;

    /**
     * True once the host is up, i.e. an Application exists in this process.
     */
    public static boolean isHostInitialized() {
        return currentApplication() != null;
    }

    public static Context getHostContext() {
        Application application = currentApplication();
        if (hostContext == null || hostContext.getBaseContext() != application) {
            hostContext = new HostContext(application);
        }
        return hostContext;
    }

    public static Context getPluginContext() {
        return currentApplication();
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
