/*
 * Holds one announcement text and the sender's user info, and converts them two ways. encode() and
 * the byte[] constructor turn them into and out of a UTF-8 JSON object with the keys "message" and
 * "user"; this is the form the IM layer carries. writeToParcel, and the private Parcel constructor
 * that CREATOR reaches, copy the same two values across Android process boundaries. Each path must
 * read its values in the order it writes them.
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
 * The room announcement, posted by the server when the anchor sets one; shown in the
 * announcement bar.
 */
@MessageTag(value = "app:AnnouncementMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class AnnouncementMessage extends MessageContent {
    private String message;

    public AnnouncementMessage() {
    }

    public AnnouncementMessage(String message) {
        this.message = message;
    }

    /**
     * A missing "message" key leaves the field null. Malformed JSON makes fastjson throw, so no
     * instance is built.
     */
    public AnnouncementMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        message = json.getString("message");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private AnnouncementMessage(Parcel in) {
        message = in.readString();
        // This read comes after the string because writeToParcel writes the string first; if
        // either side changes alone, the parcel is read out of step.
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    public String getMessage() {
        return message;
    }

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

    public static final Creator<AnnouncementMessage> CREATOR = new Creator<AnnouncementMessage>() {
        @Override
        public AnnouncementMessage createFromParcel(Parcel source) {
            return new AnnouncementMessage(source);
        }

        @Override
        public AnnouncementMessage[] newArray(int size) {
            return new AnnouncementMessage[size];
        }
    };
}
