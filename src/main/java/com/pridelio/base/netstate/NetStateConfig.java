/*
 * Holds one process-wide NetStateConfig of resource ids. getNetStateConfig returns null until
 * setNetStateConfig is called, and a later call replaces the config for every reader.
 */
package com.pridelio.base.netstate;

/**
 * The layouts NetStateLayout shows for the network error and loading states, set once by the app
 * (NetStateViewStyle.init). Without a config NetStateLayout only shows its content.
 */
public class NetStateConfig {
    /**
     * Static, so one config serves every NetStateLayout in the process.
     */
    private static NetStateConfig netStateConfig;

    /**
     * Layout of the network error view.
     */
    public int layout_net_work_error;
    /**
     * Id of the retry button inside the error view.
     */
    public int btn_net_work_error;
    /**
     * Layout of the loading view; its root must be a LoadingView.
     */
    public int layout_net_work_loading;

    public static NetStateConfig getNetStateConfig() {
        return netStateConfig;
    }

    public static void setNetStateConfig(NetStateConfig config) {
        netStateConfig = config;
    }
}
