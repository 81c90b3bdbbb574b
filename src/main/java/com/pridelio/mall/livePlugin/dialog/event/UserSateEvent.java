/*
 * Two constant values with no fields, each used directly as an event object.
 */
package com.pridelio.mall.livePlugin.dialog.event;

/**
 * 用户身份变化，用事件传播
 */
public enum UserSateEvent {
    USER_VIP_SUCCES_EVENT,//用户守护成功
    USER_GROUP_SUCCES_EVENT//群聊付费成功
}
