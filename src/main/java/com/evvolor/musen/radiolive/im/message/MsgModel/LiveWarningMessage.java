/*
 * Carries a warning text and the sender's user info. They are converted to and from a UTF-8 JSON
 * object with the keys "message" and "user", and to and from a Parcel in that same order. The flag
 * NONE sets neither the persist bit nor the count bit.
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
 * A warning from the platform to the anchor.
 */
@MessageTag(value = "app:LiveWarningMsg", flag = MessageTag.NONE)
public class LiveWarningMessage extends MessageContent {
    private String message;

    public LiveWarningMessage() {
    }

    public LiveWarningMessage(String message) {
        this.message = message;
    }

    /**
     * Example: {"message":"notice","user":{...}} sets message to "notice". An absent key leaves it
     * null, and malformed JSON makes fastjson throw before any field is set.
     */
    public LiveWarningMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        message = json.getString("message");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private LiveWarningMessage(Parcel in) {
        message = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    public String getMessage() {
        return message;
    }

    /**
     * Produces the same keys the byte[] constructor reads, so encoding and then decoding keeps
     * both message and sender.
     */
    @Override
    public byte[] encode() {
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

    public static final Creator<LiveWarningMessage> CREATOR = new Creator<LiveWarningMessage>() {
        @Override
        public LiveWarningMessage createFromParcel(Parcel source) {
            // Calls the private constructor, which is the only way outside code rebuilds this type
            // from a Parcel.
            return new LiveWarningMessage(source);
        }

        @Override
        public LiveWarningMessage[] newArray(int size) {
            return new LiveWarningMessage[size];
        }
    };
}
