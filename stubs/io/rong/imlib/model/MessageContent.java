/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent: the base of every message type.
 * A subclass carries @MessageTag, encodes itself to JSON bytes with encode() and decodes through a
 * public (byte[]) constructor; the sender travels in that JSON under "user" as {id, name, portrait}
 * (getJSONUserInfo / parseJsonToUserInfo).
 */
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public abstract byte[] encode();

    /**
     * The sender as JSON, or null when none is set.
     */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("id", userInfo.getUserId());
        json.put("name", userInfo.getName());
        if (userInfo.getPortraitUri() != null) {
            json.put("portrait", userInfo.getPortraitUri().toString());
        }
        return json;
    }

    /**
     * Reads a sender written by getJSONUserInfo; null gives null.
     */
    public UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        String portrait = json.getString("portrait");
        return new UserInfo(json.getString("id"), json.getString("name"), portrait == null ? null : Uri.parse(portrait));
    }
}
