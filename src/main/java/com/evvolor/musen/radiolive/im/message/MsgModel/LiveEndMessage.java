/*
 * Signals the end of a live and has no payload of its own. The JSON form (encode and the byte[]
 * constructor) holds only the "user" key, and the Parcel form holds only the sender's user info.
 * The flag NONE sets neither the persist bit nor the count bit, so the tag string alone carries
 * the meaning.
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
 * The server ended the live.
 */
@MessageTag(value = "app:LiveEndMsg", flag = MessageTag.NONE)
public class LiveEndMessage extends MessageContent {
    public LiveEndMessage() {
    }

    /**
     * The payload must still be a JSON object; any other keys in it are ignored.
     */
    public LiveEndMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private LiveEndMessage(Parcel in) {
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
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
        // The only parcel entry, matching the single read in the private constructor.
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<LiveEndMessage> CREATOR = new Creator<LiveEndMessage>() {
        @Override
        public LiveEndMessage createFromParcel(Parcel source) {
            return new LiveEndMessage(source);
        }

        @Override
        public LiveEndMessage[] newArray(int size) {
            return new LiveEndMessage[size];
        }
    };
}
