/*
 * Holds a kick order as an extra string and a message string, along with the sender's user info.
 * It converts them to and from a UTF-8 JSON object with the keys "extra", "message" and "user",
 * and to and from a Parcel in that same order. extra is passed through as a JSON string and is
 * never parsed here.
 */
package com.evvolor.musen.radiolive.im.message.MsgModel;

import android.os.Parcel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Sent by a moderator to take a member out of the room. extra is a KickMessageBean as JSON
 * {kickUserId, kickUserName, fromUid, fromAccount, fromUserName}; message is left empty.
 */
@MessageTag(value = "app:KickMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class KickMessage extends MessageContent {
    private String extra;
    private String message;

    public KickMessage() {
    }

    public KickMessage(String extra, String message) {
        this.extra = extra;
        this.message = message;
    }

    /**
     * An absent key leaves its field null. The sender comes from the nested "user" object, and
     * fastjson's getJSONObject returns null when that key is missing.
     */
    public KickMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        extra = json.getString("extra");
        message = json.getString("message");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private KickMessage(Parcel in) {
        extra = in.readString();
        message = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("extra", extra);
        json.put("message", message);
        json.put("user", getJSONUserInfo());
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Three writes in the order extra, message, user. The private Parcel constructor reads them
     * back in that order, and would swap extra and message if either side changed alone.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extra);
        dest.writeString(message);
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<KickMessage> CREATOR = new Creator<KickMessage>() {
        @Override
        public KickMessage createFromParcel(Parcel source) {
            return new KickMessage(source);
        }

        @Override
        public KickMessage[] newArray(int size) {
            return new KickMessage[size];
        }
    };
}
