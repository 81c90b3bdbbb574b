/*
 * Stand-in for the mall app (the RePlugin host) as the plug-in sees it through RePlugin.getHostContext():
 * a Context of the host's package whose class carries the host's settings as static fields, read by
 * reflection in BasePluginApp. HOSTS maps every API host key, and "IMAGE", to the address of the mall
 * backend, taken from the system property "mall.host" or else from the file named by the system
 * property "mall.host.file" (one line, e.g. http://127.0.0.1:18080/).
 */
package com.qihoo360.replugin;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HostContext extends ContextWrapper {
    public static final String HOST_PACKAGE = "com.pridelio.mall";
    /** The host keys of the plug-in's API interfaces (their @Host), and the image host. */
    public static final String[] HOST_KEYS = {"LIVE", "MALL", "APP", "USER", "PAY", "IMAGE"};

    public static Map<String, String> HOSTS = new HashMap<>();
    public static String updateVersion = "3708";
    public static String clientType = "1";
    public static boolean IS_DEBUG = false;

    HostContext(Context base) {
        super(base);
        String address = backendAddress();
        HOSTS = new HashMap<>();
        if (address != null) {
            for (String key : HOST_KEYS) {
                HOSTS.put(key, address);
            }
        }
    }

    @Override
    public String getPackageName() {
        return HOST_PACKAGE;
    }

    private static String backendAddress() {
        String address = System.getProperty("mall.host");
        String file = System.getProperty("mall.host.file");
        if (address == null && file != null) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                address = reader.readLine();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the host setting " + file, e);
            }
        }
        if (address == null) return null;
        address = address.trim();
        return address.endsWith("/") ? address : address + "/";
    }
}
