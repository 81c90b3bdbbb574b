package com.pridelio.user.client;

import android.app.Application;

import java.util.Map;

/**
 * The logged-in user, kept by the host and shared with every plug-in.
 */
public interface UserService<T extends Map, O> {

    void init(Application application, boolean isDebug);

    void register(O observer);

    void unregister(O observer);

    T get();

    void set(T user);

    void refresh();

    void delete();

    boolean isLogin();
}
