/*
 * Stand-in for RePlugin's plug-in side (com.qihoo360.replugin), the plug-in host framework that loads
 * this plug-in into the mall app. Here the Android host is Robolectric (or any Android process that
 * runs the plug-in as a plain app): the plug-in context is the Application, and the host context is a
 * HostContext whose static fields carry the host's settings. Only the members the plug-in calls.
 * The only plug-in installed is this one ("livePlugin"): its activities are the app's own, and any
 * other plug-in answers as one that is not installed.
 */
package com.qihoo360.replugin;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class RePlugin {
    private static final String PLUGIN_NAME = "livePlugin";
    private static final String PLUGIN_PACKAGE = "com.pridelio.mall.livePlugin";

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

    /**
     * Opens the activity named by the intent's component, whose package is a plug-in's name or
     * package; false, and nothing opened, when that plug-in is not installed.
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (!toInstalledPlugin(intent)) return false;
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        if (!toInstalledPlugin(intent)) return false;
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    /**
     * The class loader of an installed plug-in, null for one that is not installed.
     */
    public static ClassLoader fetchClassLoader(String pluginName) {
        return isPluginInstalled(pluginName) ? RePlugin.class.getClassLoader() : null;
    }

    private static boolean isPluginInstalled(String pluginName) {
        return PLUGIN_NAME.equals(pluginName) || PLUGIN_PACKAGE.equals(pluginName);
    }

    /**
     * Points the intent at the installed plug-in's own package; false when its plug-in is not
     * installed.
     */
    private static boolean toInstalledPlugin(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !isPluginInstalled(component.getPackageName())) return false;
        intent.setComponent(new ComponentName(PLUGIN_PACKAGE, component.getClassName()));
        return true;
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
