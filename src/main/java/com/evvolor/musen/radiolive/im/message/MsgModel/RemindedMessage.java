/*
 * Holds three strings (remindedUserName, content and extra) plus the sender's user info, and is
 * created through obtain(). They are converted to and from a UTF-8 JSON object keyed by those
 * names and "user". writeToParcel, and the private Parcel constructor behind CREATOR, carry the
 * same four values in the order remindedUserName, content, extra, user. Nothing here joins the
 * name and the text; they stay separate fields throughout.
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
 * An @mention: remindedUserName is the name mentioned, content the text written.
 */
@MessageTag(value = "app:RemindedMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class RemindedMessage extends MessageContent {
    private String remindedUserName;
    private String content;
    private String extra;

    public RemindedMessage() {
    }

    /**
     * Each absent key leaves only its own field null, so a payload may carry content without
     * remindedUserName.
     */
    public RemindedMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        remindedUserName = json.getString("remindedUserName");
        content = json.getString("content");
        extra = json.getString("extra");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private RemindedMessage(Parcel in) {
        remindedUserName = in.readString();
        content = in.readString();
        extra = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    /**
     * Assigns the three strings directly and leaves user info unset. It does not check that
     * remindedUserName appears in content.
     */
    public static RemindedMessage obtain(String remindedUserName, String content, String extra) {
        RemindedMessage msg = new RemindedMessage();
        msg.remindedUserName = remindedUserName;
        msg.content = content;
        msg.extra = extra;
        return msg;
    }

    public String getRemindedUserName() {
        return remindedUserName;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("remindedUserName", remindedUserName);
        json.put("content", content);
        json.put("extra", extra);
        json.put("user", getJSONUserInfo());
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Four writes whose order is the read order of the private constructor; adding a field means
     * changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(remindedUserName);
        dest.writeString(content);
        dest.writeString(extra);
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<RemindedMessage> CREATOR = new Creator<RemindedMessage>() {
        @Override
        public RemindedMessage createFromParcel(Parcel source) {
            return new RemindedMessage(source);
        }

        @Override
        public RemindedMessage[] newArray(int size) {
            return new RemindedMessage[size];
        }
    };
}
