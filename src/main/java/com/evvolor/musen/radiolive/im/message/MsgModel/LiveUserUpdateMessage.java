/*
 * Carries one raw JSON string, extra, plus the sender's user info. These move through a UTF-8 JSON
 * object with the keys "extra" and "user" (encode and the byte[] constructor) and through a Parcel
 * (writeToParcel, CREATOR and the private constructor). extra is never parsed here, so its inner
 * fields are checked only by code that reads getExtra(). The flag NONE sets neither the persist
 * bit nor the count bit.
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
 * A member was made or unmade field controller. extra is a LiveUserUpdateMessageBean as JSON
 * {toUid, type}.
 */
@MessageTag(value = "app:LiveUserUpdateMsg", flag = MessageTag.NONE)
public class LiveUserUpdateMessage extends MessageContent {
    private String extra;

    public LiveUserUpdateMessage() {
    }

    public LiveUserUpdateMessage(String extra) {
        this.extra = extra;
    }

    /**
     * If "extra" arrives as a nested object rather than a string, fastjson's getString returns its
     * JSON text, so getExtra() still yields JSON that can be parsed.
     */
    public LiveUserUpdateMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        extra = json.getString("extra");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private LiveUserUpdateMessage(Parcel in) {
        extra = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("extra", extra);
        json.put("user", getJSONUserInfo());
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order extra, then user, must match the private Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extra);
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<LiveUserUpdateMessage> CREATOR = new Creator<LiveUserUpdateMessage>() {
        @Override
        public LiveUserUpdateMessage createFromParcel(Parcel source) {
            return new LiveUserUpdateMessage(source);
        }

        @Override
        public LiveUserUpdateMessage[] newArray(int size) {
            return new LiveUserUpdateMessage[size];
        }
    };
}
