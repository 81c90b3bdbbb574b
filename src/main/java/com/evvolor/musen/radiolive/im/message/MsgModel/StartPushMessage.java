/*
 * Signals that the anchor started pushing. The body holds nothing but the sender's user info, so
 * the message type itself is the signal. Flag NONE keeps it out of local history and the unread
 * count.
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
 * The anchor has started pushing the stream.
 */
@MessageTag(value = "app:StartPushMsg", flag = MessageTag.NONE)
public class StartPushMessage extends MessageContent {
    public StartPushMessage() {
    }

    public StartPushMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        // Only the user object is read; any other key in the body is ignored.
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private StartPushMessage(Parcel in) {
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    /**
     * Returns a bare message whose user info stays unset until setUserInfo is called.
     */
    public static StartPushMessage obtain() {
        StartPushMessage msg = new StartPushMessage();
        return msg;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("user", getJSONUserInfo());
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user info is the only content, so it is the only thing written, and the Parcel
        // constructor reads just that.
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<StartPushMessage> CREATOR = new Creator<StartPushMessage>() {
        @Override
        public StartPushMessage createFromParcel(Parcel source) {
            return new StartPushMessage(source);
        }

        @Override
        public StartPushMessage[] newArray(int size) {
            return new StartPushMessage[size];
        }
    };
}
