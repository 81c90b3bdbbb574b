/*
 * Stand-in for Umeng's SHARE_MEDIA (com.umeng.socialize.bean), the platforms to share to or sign in
 * with. Only the platform the plug-in uses.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
