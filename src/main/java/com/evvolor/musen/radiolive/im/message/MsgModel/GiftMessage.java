/*
 * Describes a gift event with two strings, extra and message, plus the giver's user info. encode
 * and the byte[] constructor use a UTF-8 JSON object with the keys "extra", "message" and "user".
 * writeToParcel, and the Parcel constructor reached through CREATOR, copy the same values in the
 * same order. extra stays a JSON string and is never parsed here, so a change to its schema only
 * affects code that reads getExtra().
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
 * A gift sent in the room, as the server relays it. extra is the LiveGiftBean as JSON; message is
 * the line shown ("<name>赠送了一个<gift>"). The sender is the giver.
 */
@MessageTag(value = "app:GiftMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class GiftMessage extends MessageContent {
    private String extra;
    private String message;

    public GiftMessage() {
    }

    /**
     * Both arguments are stored as given, null included; nothing checks that extra is valid JSON.
     */
    public GiftMessage(String extra, String message) {
        this.extra = extra;
        this.message = message;
    }

    public GiftMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        extra = json.getString("extra");
        message = json.getString("message");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    /**
     * Reads extra, then message, then user, mirroring writeToParcel; the two must be changed
     * together.
     */
    private GiftMessage(Parcel in) {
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
        JSONObject json = new JSONObject();
        json.put("extra", extra);
        json.put("message", message);
        json.put("user", getJSONUserInfo());
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Returns 0 because the parcel holds only strings and a parcelable, with no file descriptors.
     */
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

    public static final Creator<GiftMessage> CREATOR = new Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };
}
