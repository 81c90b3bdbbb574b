/*
 * Holds a gift as the strings extra and message plus the giver's user info. encode writes them to
 * a UTF-8 JSON object with the keys "extra", "message" and "user", the byte[] constructor reads
 * them back, and they are copied through a Parcel in the same order. It has the same layout as
 * GiftMessage but its own tag, so the two kinds stay distinct when received.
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
 * A gift sent by this plug-in's user (MessageManager.sendGift). extra is the LiveGiftBean as JSON;
 * message is the line shown. The sender is the giver.
 */
@MessageTag(value = "app:MyGiftMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class MyGiftMessage extends MessageContent {
    private String extra;
    private String message;

    public MyGiftMessage() {
    }

    /**
     * Stores both strings as given; extra is not checked to be JSON here.
     */
    public MyGiftMessage(String extra, String message) {
        this.extra = extra;
        this.message = message;
    }

    /**
     * Missing keys give null fields; malformed input makes JSON.parseObject throw.
     */
    public MyGiftMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        extra = json.getString("extra");
        message = json.getString("message");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private MyGiftMessage(Parcel in) {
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
     * The write order extra, message, user is the read order of the private Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extra);
        dest.writeString(message);
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<MyGiftMessage> CREATOR = new Creator<MyGiftMessage>() {
        @Override
        public MyGiftMessage createFromParcel(Parcel source) {
            return new MyGiftMessage(source);
        }

        @Override
        public MyGiftMessage[] newArray(int size) {
            return new MyGiftMessage[size];
        }
    };
}
