/*
 * Carries a reason text and the sender's user info. They are converted to and from a UTF-8 JSON
 * object with the keys "message" and "user", and to and from a Parcel through writeToParcel,
 * CREATOR and the private constructor. The flag NONE sets neither the persist bit nor the count
 * bit.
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
 * The live was banned by the platform; message gives the reason.
 */
@MessageTag(value = "app:LiveForbiddenMsg", flag = MessageTag.NONE)
public class LiveForbiddenMessage extends MessageContent {
    private String message;

    public LiveForbiddenMessage() {
    }

    public LiveForbiddenMessage(String message) {
        this.message = message;
    }

    /**
     * JSON.parseObject throws on malformed text, and a payload without "message" leaves
     * getMessage() returning null.
     */
    public LiveForbiddenMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        message = json.getString("message");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    /**
     * Reads the string before the user info, which is the order writeToParcel writes them.
     */
    private LiveForbiddenMessage(Parcel in) {
        message = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    public String getMessage() {
        return message;
    }

    /**
     * fastjson's default serialization drops a null message from the output, and it comes back as
     * null after decoding.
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

    public static final Creator<LiveForbiddenMessage> CREATOR = new Creator<LiveForbiddenMessage>() {
        @Override
        public LiveForbiddenMessage createFromParcel(Parcel source) {
            return new LiveForbiddenMessage(source);
        }

        @Override
        public LiveForbiddenMessage[] newArray(int size) {
            return new LiveForbiddenMessage[size];
        }
    };
}
