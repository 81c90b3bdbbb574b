/*
 * Carries the strings content and extra with the sender's user info; callers build an instance
 * through obtain(), since there is no public constructor that takes the fields. encode and the
 * byte[] constructor use a UTF-8 JSON object with the keys "content", "extra" and "user".
 * writeToParcel, and the private Parcel constructor behind CREATOR, use the same order. Nothing
 * here builds or checks the format of content, so callers compose it before calling obtain().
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
 * An @mention written by a field controller; content is "@<name>\t<text>".
 */
@MessageTag(value = "app:ManageMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ManageMessage extends MessageContent {
    private String content;
    private String extra;

    public ManageMessage() {
    }

    /**
     * An absent key leaves the matching field null.
     */
    public ManageMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        content = json.getString("content");
        extra = json.getString("extra");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private ManageMessage(Parcel in) {
        content = in.readString();
        extra = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    /**
     * Sets the fields directly on a new instance. User info stays unset until the caller supplies
     * it, and encode then writes whatever getJSONUserInfo returns.
     */
    public static ManageMessage obtain(String content, String extra) {
        ManageMessage msg = new ManageMessage();
        msg.content = content;
        msg.extra = extra;
        return msg;
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("content", content);
        json.put("extra", extra);
        json.put("user", getJSONUserInfo());
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(extra);
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<ManageMessage> CREATOR = new Creator<ManageMessage>() {
        @Override
        public ManageMessage createFromParcel(Parcel source) {
            return new ManageMessage(source);
        }

        @Override
        public ManageMessage[] newArray(int size) {
            return new ManageMessage[size];
        }
    };
}
