/*
 * View contract for the live chat panel: a presenter pushes incoming messages, join notices,
 * announcements, danmu events and push start through these callbacks.
 */
package com.pridelio.mall.livePlugin.message.IView;

import com.pridelio.base.BaseView;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public interface ChatTextView extends BaseView {
    void addMessage(Message message);
    void addUserJoinMessage(UserInfo userInfo, String userName);
    void addAnnouncementMessage(String announcementMsg);
    void addDanmuMessage(String userId, String userName);
    void onStartPush();
}
