/*
 * Carries one chat line as JSON with the text and the user info of the user it is shown under.
 * Unlike the join and push notices, its flags store it in local history and count it as unread,
 * like a real chat line. The JSON pair and the parcel pair each list the same two fields in the
 * same order.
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
 * A chat line the server posts under a user's name; shown like a TextMessage.
 */
@MessageTag(value = "app:VirtualTxtMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class VirtualTxtMessage extends MessageContent {
    private String message;

    public VirtualTxtMessage() {
    }

    public VirtualTxtMessage(String message) {
        this.message = message;
    }

    public VirtualTxtMessage(byte[] data) {
        // Reads the UTF-8 JSON written by encode; an absent message key leaves the text null.
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        message = json.getString("message");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private VirtualTxtMessage(Parcel in) {
        // Mirrors writeToParcel: the text first, then the user info.
        message = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    public String getMessage() {
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        // A null text is decoded back to null.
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
     * Required by Parcelable; it rebuilds through the private Parcel constructor.
     */
    public static final Creator<VirtualTxtMessage> CREATOR = new Creator<VirtualTxtMessage>() {
        @Override
        public VirtualTxtMessage createFromParcel(Parcel source) {
            return new VirtualTxtMessage(source);
        }

        @Override
        public VirtualTxtMessage[] newArray(int size) {
            return new VirtualTxtMessage[size];
        }
    };
}
