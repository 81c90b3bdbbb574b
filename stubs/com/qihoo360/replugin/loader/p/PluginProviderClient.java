/*
 * Stand-in for RePlugin's PluginProviderClient as used against the host's user provider
 * (content://<package>.provider/user…): the host keeps the logged-in user's row; insert/update
 * replace it, delete removes it, getType on …/user/refresh re-announces it, and each change is
 * announced to the observers registered on the user URI or a parent of it.
 */
package com.qihoo360.replugin.loader.p;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PluginProviderClient {
    private static Map<String, Object> userRow;
    private static final List<Object[]> observers = new ArrayList<>();

    public static synchronized Cursor query(Context context, Uri uri, String[] projection, String selection,
                                            String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored and the whole stored row comes back,
        // whereas RePlugin's client hands them to the provider that owns the URI.
        if (userRow == null) return null;
        MatrixCursor cursor = new MatrixCursor(userRow.keySet().toArray(new String[0]));
        cursor.addRow(userRow.values().toArray());
        return cursor;
    }

    public static Uri insert(Context context, Uri uri, ContentValues values) {
        store(values);
        notifyChange(uri);
        return uri;
    }

    public static int update(Context context, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        store(values);
        notifyChange(uri);
        // Always 1, where RePlugin's client returns the provider's own count.
        return 1;
    }

    public static int delete(Context context, Uri uri, String selection, String[] selectionArgs) {
        int deleted;
        synchronized (PluginProviderClient.class) {
            deleted = userRow == null ? 0 : 1;
            userRow = null;
        }
        notifyChange(uri);
        return deleted;
    }

    /**
     * Asking for the type of …/user/refresh makes the host re-read the user and announce it as
     * updated.
     */
    public static String getType(Context context, Uri uri) {
        if (uri.getPath() != null && uri.getPath().endsWith("/refresh")) {
            notifyChange(uri.buildUpon().path(uri.getPath().replace("/refresh", "/update")).build());
        }
        return "vnd.android.cursor.item/user";
    }

    public static void registerContentObserver(Context context, Uri uri, boolean notifyForDescendants,
                                               ContentObserver observer) {
        synchronized (observers) {
            observers.add(new Object[]{uri, notifyForDescendants, observer});
        }
    }

    private static synchronized void store(ContentValues values) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : values.keySet()) {
            row.put(key, values.get(key));
        }
        userRow = row;
    }

    private static void notifyChange(Uri uri) {
        List<Object[]> targets;
        synchronized (observers) {
            targets = new ArrayList<>(observers);
        }
        for (Object[] o : targets) {
            String registered = o[0].toString();
            String changed = uri.toString();
            if (changed.equals(registered) || ((Boolean) o[1] && changed.startsWith(registered + "/"))) {
                ((ContentObserver) o[2]).dispatchChange(false, uri);
            }
        }
    }
}
