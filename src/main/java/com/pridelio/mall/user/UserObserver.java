/*
 * Listener told of a new user bean through onChange, or of its removal through onDelete.
 */
package com.pridelio.mall.user;

import com.pridelio.mall.http.bean.UserBean;

public interface UserObserver {

    void onChange(UserBean user);

    void onDelete();
}
