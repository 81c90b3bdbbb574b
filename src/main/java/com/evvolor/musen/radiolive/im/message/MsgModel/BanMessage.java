/*
 * Holds a mute notice as two strings, extra and message, plus the sender's user info. encode() and
 * the byte[] constructor map them to a UTF-8 JSON object with the keys "extra", "message" and
 * "user". writeToParcel, and the Parcel constructor behind CREATOR, carry the same three values in
 * a fixed order. extra is kept here as a raw JSON string and is never parsed, so callers decode it
 * themselves.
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
 * A member was muted, posted by the server. extra is a BanMessageBean as JSON {banUserId,
 * banUserName}; message is the line shown, which names the user.
 */
@MessageTag(value = "app:BanMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class BanMessage extends MessageContent {
    private String extra;
    private String message;

    public BanMessage() {
    }

    public BanMessage(String extra, String message) {
        this.extra = extra;
        this.message = message;
    }

    /**
     * For an absent key, each getString returns null, so a payload without "extra" gives
     * getExtra() == null rather than an error.
     */
    public BanMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        extra = json.getString("extra");
        message = json.getString("message");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private BanMessage(Parcel in) {
        extra = in.readString();
        message = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    public String getExtra() {
        return extra;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        // By default fastjson leaves keys with null values out of toJSONString. A null extra is
        // therefore just absent from the bytes and decodes back to null.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extra);
        dest.writeString(message);
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<BanMessage> CREATOR = new Creator<BanMessage>() {
        @Override
        public BanMessage createFromParcel(Parcel source) {
            return new BanMessage(source);
        }

        @Override
        public BanMessage[] newArray(int size) {
            return new BanMessage[size];
        }
    };
}
