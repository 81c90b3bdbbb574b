/*
 * Carries one content string and the sender's user info. They are converted to and from a UTF-8
 * JSON object with the keys "content" and "user", and to and from a Parcel. The persist and count
 * flags are both set.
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
 * A payment notice shown in the chat list; content is the line shown.
 */
@MessageTag(value = "app:PayMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class PayMessage extends MessageContent {
    private String content;

    public PayMessage() {
    }

    public PayMessage(String content) {
        this.content = content;
    }

    /**
     * Example: {"content":"paid","user":{...}} gives getContent() the value "paid"; without the
     * key, getContent() returns null.
     */
    public PayMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        content = json.getString("content");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private PayMessage(Parcel in) {
        content = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    public String getContent() {
        return content;
    }

    /**
     * The key is "content", not "message" as in most messages here, and it must match what the
     * byte[] constructor reads.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("content", content);
        json.put("user", getJSONUserInfo());
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written before the user info, which matches the read order in the private constructor.
        dest.writeString(content);
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<PayMessage> CREATOR = new Creator<PayMessage>() {
        @Override
        public PayMessage createFromParcel(Parcel source) {
            return new PayMessage(source);
        }

        @Override
        public PayMessage[] newArray(int size) {
            return new PayMessage[size];
        }
    };
}
