/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.statistics.Statistics (the SDK's usage statistics).
 * The in-process stand-in collects nothing; it only keeps the logging switch the plug-in sets.
 */
package io.rong.imlib.statistics;

public class Statistics {
    private static final Statistics instance = new Statistics();

    private boolean loggingEnabled = true;

    public static Statistics sharedInstance() {
        return instance;
    }

    public void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }
}
