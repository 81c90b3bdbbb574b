/*
 * Callbacks for a user joining the chat room and for the online-count string.
 */
package com.pridelio.mall.livePlugin.message.view;

import io.rong.imlib.model.UserInfo;

// 用户进入聊天房间及在线人数的回调
public interface UserIntoBridge {
    void onUserInto(UserInfo userInfo);

    public void onLoadUserNum(String nums);
}
