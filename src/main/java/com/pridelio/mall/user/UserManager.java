/*
 * Adapts the map-based user service from UserClient so callers work with UserBean objects and
 * UserObserver callbacks. One eagerly built instance holds that service and a table from each
 * caller's observer to the adapter registered for it, which unregister uses to find what to
 * remove. Other calls pass straight through.
 */
package com.pridelio.mall.user;

import android.app.Application;

import com.pridelio.mall.http.bean.UserBean;
import com.pridelio.user.client.Observer;
import com.pridelio.user.client.UserClient;
import com.pridelio.user.client.UserService;

import java.util.HashMap;
import java.util.Map;

public class UserManager implements UserService<UserBean, UserObserver> {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    private final UserService userService;
    private HashMap<UserObserver, Observer> registers;

    private UserManager() {
        registers = new HashMap<>();
        userService = UserClient.userService();
    }

    @Override
    public void init(Application application, boolean debug) {
        userService.init(application, debug);
    }

    @Override
    public void register(final UserObserver observer) {
        // Bridges the service's map callbacks to the caller's typed observer; deletion is
        // forwarded unchanged.
        Observer o = new Observer() {
            @Override
            public void onDelete() {
                observer.onDelete();
            }

            @Override
            public void onChange(Map map) {
                // A null map is forwarded as null instead of being wrapped in a UserBean.
                observer.onChange(map != null ? new UserBean(map) : null);
            }
        };
        userService.register(o);
        // Registering the same observer again replaces this entry, so unregister then reaches only
        // the newest adapter.
        registers.put(observer, o);
    }

    @Override
    public void unregister(UserObserver observer) {
        // Null or unknown observers return early, leaving the service untouched.
        if (observer == null) return;
        Observer o = registers.get(observer);
        if (o == null) return;
        userService.unregister(o);
        registers.remove(observer);
    }

    @Override
    public UserBean get() {
        Map m = userService.get();
        // Same null rule as onChange.
        return m != null ? new UserBean(m) : null;
    }

    @Override
    public void set(UserBean user) {
        userService.set(user);
    }

    @Override
    public void refresh() {
        userService.refresh();
    }

    @Override
    public void delete() {
        userService.delete();
    }

    @Override
    public boolean isLogin() {
        return userService.isLogin();
    }

}
