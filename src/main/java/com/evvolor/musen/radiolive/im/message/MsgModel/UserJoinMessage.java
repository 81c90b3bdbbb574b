/*
 * Carries a room-entry notice as JSON with the display text and the entering member's user info.
 * Flag NONE keeps it out of local history and the unread count. encode pairs with the byte[]
 * constructor, and writeToParcel pairs with the Parcel constructor, so both pairs must keep the
 * same fields.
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
 * A member entered the room; message is the text shown after the name ("来了").
 */
@MessageTag(value = "app:UserJoinMsg", flag = MessageTag.NONE)
public class UserJoinMessage extends MessageContent {
    private String message;

    public UserJoinMessage() {
    }

    public UserJoinMessage(byte[] data) {
        // Decodes encode's UTF-8 JSON; a missing message key leaves the text null.
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        message = json.getString("message");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private UserJoinMessage(Parcel in) {
        // Same order as writeToParcel: the text, then the user info.
        message = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    /**
     * Sets only the text; the user info is left for setUserInfo.
     */
    public static UserJoinMessage obtain(String message) {
        UserJoinMessage msg = new UserJoinMessage();
        msg.message = message;
        return msg;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        // The keys written here are exactly the ones the byte[] constructor reads.
        JSONObject json = new JSONObject();
        json.put("message", message);
        json.put("user", getJSONUserInfo());
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeParcelable(getUserInfo(), flags);
    }

    /**
     * Required by Parcelable; it uses the private Parcel constructor.
     */
    public static final Creator<UserJoinMessage> CREATOR = new Creator<UserJoinMessage>() {
        @Override
        public UserJoinMessage createFromParcel(Parcel source) {
            return new UserJoinMessage(source);
        }

        @Override
        public UserJoinMessage[] newArray(int size) {
            return new UserJoinMessage[size];
        }
    };
}
