/*
 * Keeps a cached user record, held as a Map from column name to value, that lives behind a content
 * provider reached through RePlugin's PluginProviderClient. init must run first: it builds the
 * authority and all URIs from the host package name, fills the UriMatcher and registers a
 * ContentObserver on the user URI. get loads the record lazily from the provider and caches it,
 * while set inserts, updates or deletes it there. Provider change notifications are matched by
 * path, reread from the provider and passed on to the registered Observers, which also replaces or
 * clears the cache. beanToContentValues and cursorToBean convert between maps and provider rows.
 */
package com.pridelio.user.client;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.loader.p.PluginProviderClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class UserServiceImpl implements UserService<Map, Observer> {
    private static final int USER_CODE = 0;
    private static final int USER_UPDATE_CODE = 1;
    private static final int USER_DELETE_CODE = 2;
    private static final int USER_INSERT_CODE = 3;
    public static final String USER_PATH = "user";
    public static final String USER_DELETE_PATH = "user/delete";
    public static final String USER_UPDATE_PATH = "user/update";
    public static final String USER_INSERT_PATH = "user/insert";
    public static final String USER_REFRESH_TYPE = "user/refresh";
    public Uri USER_ENTITY_DELETE_URI;
    public Uri USER_ENTITY_UPDATE_URI;
    public Uri USER_ENTITY_INSERT_URI;
    public Uri USER_ENTITY_REFRESH_URI;
    public String AUTHORITY;
    public Uri USER_URI;
    private static boolean isPluginMode = false;
    private UriMatcher sURIMatcher;
    private ContentResolver mContentResolver;
    /**
     * Null means either not loaded yet or no user; set, notifyChange and notifyDelete all write
     * it.
     */
    private volatile Map mUserBean;
    /**
     * Bound to the main looper, so UserContentObserver.onChange and every observer callback it
     * triggers run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    UserContentObserver userContentObserver = new UserContentObserver(mHandler);
    /**
     * Duplicates are allowed, so an observer registered twice is notified twice, and unregister
     * removes one occurrence.
     */
    private List<Observer> userObservers = new ArrayList<>();
    public String pagkageName;

    @Override
    public void init(Application application, boolean isDebug) {
        // Must be set before initUrl, because the authority is derived from it.
        pagkageName = application.getApplicationContext().getPackageName();
        initUrl();
        mContentResolver = application.getApplicationContext().getContentResolver();
        // notifyForDescendants is true, so changes on user/update, user/delete and user/insert,
        // which all sit below user, also reach the observer.
        PluginProviderClient.registerContentObserver(RePlugin.getPluginContext(), USER_URI, true, userContentObserver);
    }

    private void initUrl() {
        AUTHORITY = pagkageName + ".provider";
        USER_URI = Uri.parse("content://" + AUTHORITY + "/" + USER_PATH);
        USER_ENTITY_DELETE_URI = Uri.parse("content://" + AUTHORITY + "/" + USER_DELETE_PATH);
        USER_ENTITY_UPDATE_URI = Uri.parse("content://" + AUTHORITY + "/" + USER_UPDATE_PATH);
        USER_ENTITY_INSERT_URI = Uri.parse("content://" + AUTHORITY + "/" + USER_INSERT_PATH);
        USER_ENTITY_REFRESH_URI = Uri.parse("content://" + AUTHORITY + "/" + USER_REFRESH_TYPE);
        // The refresh path is not added, so a notification on it matches NO_MATCH and onChange
        // does nothing.
        sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);// 实例化UriMatcher
        sURIMatcher.addURI(AUTHORITY, USER_PATH, USER_CODE);
        sURIMatcher.addURI(AUTHORITY, USER_DELETE_PATH, USER_DELETE_CODE);
        sURIMatcher.addURI(AUTHORITY, USER_UPDATE_PATH, USER_UPDATE_CODE);
        sURIMatcher.addURI(AUTHORITY, USER_INSERT_PATH, USER_INSERT_CODE);
    }


    @Override
    public void register(Observer userObserver) {
        userObservers.add(userObserver);
    }

    @Override
    public void unregister(Observer userObserver) {
        userObservers.remove(userObserver);
    }


    @Override
    public Map get() {
        // A null cursor returns null without caching anything, and an empty cursor caches null, so
        // either way the next call queries the provider again.
        if (mUserBean == null) {
            Cursor cursor = PluginProviderClient.query(RePlugin.getPluginContext(), USER_URI, null, null, null, null);
            if (cursor != null) {
                mUserBean = cursorToBean(cursor);
            } else {
                return null;
            }
        }
        return mUserBean;
    }

    /**
     * Unlike get, it always queries the provider and leaves the cache untouched.
     */
    private Map getUserByDisk() {
        Cursor cursor = PluginProviderClient.query(RePlugin.getPluginContext(), USER_URI, null, null, null, null);
        if (cursor != null) {
            return cursorToBean(cursor);
        }
        return null;
    }


    @Override
    public boolean isLogin() {
        // This can trigger a provider query through get when nothing is cached.
        return get() != null;
    }


    @Override
    public void refresh() {
        if (isLogin()) {
            // getType is used only as a signal to the provider, and its result is ignored.
            PluginProviderClient.getType(RePlugin.getPluginContext(), USER_ENTITY_REFRESH_URI);
        }
    }

    @Override
    public void delete() {
        PluginProviderClient.delete(RePlugin.getPluginContext(), USER_ENTITY_DELETE_URI, null, null);
        // Observers are told at once; if the provider also notifies the delete URI, onChange sends
        // them onDelete a second time.
        notifyDelete();
    }

    @Override
    public void set(Map userBean) {
        if (userBean != null) {
            // Insert or update is chosen from the cache alone and get is not called first, so a
            // row that is on disk but not yet cached leads to an insert.
            if (mUserBean == null) {
                PluginProviderClient.insert(RePlugin.getPluginContext(), USER_ENTITY_INSERT_URI, beanToContentValues(userBean));
            } else {
                PluginProviderClient.update(RePlugin.getPluginContext(), USER_ENTITY_UPDATE_URI, beanToContentValues(userBean), null, null);
            }
            // Observers are not called here; they hear of the change only through the provider's
            // notification and onChange.
            mUserBean = userBean;
        } else {
            mUserBean = null;
            PluginProviderClient.delete(RePlugin.getPluginContext(), USER_ENTITY_DELETE_URI, null, null);
        }
    }

    class UserContentObserver extends ContentObserver {
        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public UserContentObserver(Handler handler) {
            super(handler);
        }


        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Each branch rereads the provider or clears the cache, so the cache follows the row
            // on disk.
            switch (sURIMatcher.match(uri)) {
                case USER_CODE:
                    break;
                case USER_UPDATE_CODE:
                    // If the row is gone after an update, the change is treated as a delete.
                    Map userUpdate = getUserByDisk();
                    if (userUpdate != null) {
                        notifyChange(userUpdate);
                    } else {
                        notifyDelete();
                    }
                    break;
                case USER_DELETE_CODE:
                    notifyDelete();
                    break;
                case USER_INSERT_CODE:
                    Map userInsert = getUserByDisk();
                    if (userInsert != null) {
                        notifyChange(userInsert);
                    } else {
                        mUserBean = null;
                        notifyDelete();
                    }
                    break;
            }

        }
    }

    private void notifyChange(Map userBean) {
        mUserBean = userBean;
        // The try wraps the whole loop, so an observer that throws stops the ones after it, and
        // the error is printed rather than passed on.
        try {
            for (Observer observer : userObservers) {
                observer.onChange(userBean);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void notifyDelete() {
        mUserBean = null;
        try {
            for (Observer observer : userObservers) {
                observer.onDelete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Integer, Float, String and Boolean keep their types, and anything else is stored as
     * String.valueOf: a Long 5 becomes "5" and a null value becomes "null".
     */
    public static ContentValues beanToContentValues(Map<String, Object> user) {
        ContentValues contentValues = new ContentValues();
        for (String key : user.keySet()) {
            Object value = user.get(key);
            if (value instanceof Integer) {
                contentValues.put(key, (Integer) value);
            } else if (value instanceof Float) {
                contentValues.put(key, (Float) value);
            } else if (value instanceof String) {
                contentValues.put(key, (String) value);
            } else if (value instanceof Boolean) {
                contentValues.put(key, (Boolean) value);
            } else {
                contentValues.put(key, String.valueOf(value));
            }
        }
        return contentValues;
    }

    /**
     * Only the first row is read, null is returned for a null or empty cursor, and the cursor is
     * closed in every case.
     */
    public static Map cursorToBean(Cursor cursor) {
        Map user = new HashMap<>();
        try {
            if (cursor != null && cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    int count = cursor.getColumnCount();
                    for (int i = 0; i < count; i++) {
                        int colType = cursor.getType(i);
                        switch (colType) {
                            case Cursor.FIELD_TYPE_INTEGER:
                                // The value is narrowed when it fits: 42 is stored as an Integer,
                                // while 3000000000 stays a Long.
                                long longValue = cursor.getLong(i);
                                user.put(cursor.getColumnName(i), longValue == (int) longValue
                                        ? (Object) Integer.valueOf((int) longValue) : (Object) Long.valueOf(longValue));
                                break;
                            case Cursor.FIELD_TYPE_FLOAT:
                                user.put(cursor.getColumnName(i), cursor.getFloat(i));
                                break;
                            case Cursor.FIELD_TYPE_STRING:
                                user.put(cursor.getColumnName(i), cursor.getString(i));
                                break;
                            default:
                                // Null columns and any other types fall through to getString and
                                // are stored as whatever it returns.
                                user.put(cursor.getColumnName(i), cursor.getString(i));
                                break;
                        }
                    }
                    return user;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // An empty map is returned if the failure came before any column was stored, otherwise
            // null; an empty map is non-null, so isLogin treats it as logged in.
            int size = user.size();
            if (size == 0) {
                return user;
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
