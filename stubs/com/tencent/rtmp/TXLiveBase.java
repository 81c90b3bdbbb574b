/*
 * Stand-in for Tencent LiteAV's TXLiveBase (com.tencent.rtmp), the SDK's global settings: licence and
 * logging. There is no native SDK here to authorise or to log, so the licence and the log settings
 * are only recorded. Only the members the plug-in calls.
 */
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase instance = new TXLiveBase();
    private static boolean consoleEnabled;
    private static int logLevel;

    private String licenceURL;
    private String licenceKey;

    public static TXLiveBase getInstance() {
        return instance;
    }

    public void setLicence(Context context, String url, String key) {
        licenceURL = url;
        licenceKey = key;
    }

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * For tests: the licence the app handed over.
     */
    public String getLicenceURL() {
        return licenceURL;
    }

    public String getLicenceKey() {
        return licenceKey;
    }
}
