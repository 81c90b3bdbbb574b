/*
 * A static settings table that initConfig loads from assets and get reads by key. initConfig may
 * run again; each run replaces every setting and tells the listener which context the settings
 * came from.
 */
package com.pridelio.mall;

import android.content.Context;
import android.os.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The mall's settings (SDK keys and the like), shipped in the plug-in's assets as
 * base_config.properties and loaded by initConfig.
 */
public class BaseConfig {
    public static final String CONFIG_FILE = "base_config.properties";
    /**
     * Where photos taken for upload (covers, ID cards) are kept.
     */
    public static final String SAVE_REAL_HEAD = Environment.getExternalStorageDirectory().getPath() + "/365Live/head/";

    private static final Properties config = new Properties();
    private static Context configContext;

    public interface OnConfigUpdateListener {
        void onConfigUpdate(Context old, Context newContext);
    }

    /**
     * Loads the settings from the context's assets, then tells the listener, with the context the
     * settings were loaded from before (null the first time) and the new one.
     */
    public static void initConfig(Context context, OnConfigUpdateListener listener) {
        Properties loaded = new Properties();
        // Read as UTF-8 text, unlike Properties.load(InputStream), which assumes ISO-8859-1. A
        // missing or unreadable file throws IllegalStateException and leaves the current settings
        // as they were.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            loaded.load(new java.io.InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("missing " + CONFIG_FILE, e);
        }
        // The old context is captured before the swap. clear, putAll and the new context happen
        // under config's lock, so get never sees a half-filled table.
        Context old = configContext;
        synchronized (config) {
            config.clear();
            config.putAll(loaded);
            configContext = context;
        }
        // The listener runs after the lock is released; a null listener is skipped.
        if (listener != null) {
            listener.onConfigUpdate(old, context);
        }
    }

    public static String get(String key) {
        synchronized (config) {
            return config.getProperty(key);
        }
    }
}
