/*
 * init fills the host table, and get reads it by key. The debug flag is set in the same call but
 * kept static, so isDebug works without an instance.
 */
package com.pridelio.http;

import java.util.HashMap;
import java.util.Map;

/**
 * The hosts and debug flag of the network layer. The latest instance created is the one
 * getApiConfig() returns, so HttpServiceImpl's config is everybody's.
 */
public class ApiConfig {
    private static ApiConfig apiConfig;
    private static boolean debug;
    private final Map<String, String> hosts = new HashMap<>();

    public ApiConfig() {
        // Because the constructor publishes this, a second ApiConfig replaces the first for all
        // static readers.
        apiConfig = this;
    }

    public static ApiConfig getApiConfig() {
        return apiConfig;
    }

    public static boolean isDebug() {
        return debug;
    }

    public void init(boolean isDebug, Map<String, String> hosts) {
        debug = isDebug;
        // Clears before copying, so hosts from an earlier init never linger; a null map leaves the
        // table empty and every get returns null.
        this.hosts.clear();
        if (hosts != null) {
            this.hosts.putAll(hosts);
        }
    }

    public String get(String hostKey) {
        return hosts.get(hostKey);
    }
}
