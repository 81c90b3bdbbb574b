/*
 * Carries the viewer count as a string, not a number, together with the sender's user info. They
 * are converted to and from a UTF-8 JSON object with the keys "peopleNum" and "user", and to and
 * from a Parcel. The flag NONE sets neither the persist bit nor the count bit.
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
 * The room's viewer count, as the text the head bar shows.
 */
@MessageTag(value = "app:PeopleNumMsg", flag = MessageTag.NONE)
public class PeopleNumMessage extends MessageContent {
    /**
     * Kept as text; nothing here parses it, so formatted values pass through unchanged.
     */
    private String peopleNum;

    public PeopleNumMessage() {
    }

    public PeopleNumMessage(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    /**
     * If the sender puts a number under "peopleNum", fastjson's getString returns its decimal
     * text, so 1024 becomes "1024".
     */
    public PeopleNumMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        peopleNum = json.getString("peopleNum");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private PeopleNumMessage(Parcel in) {
        peopleNum = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("peopleNum", peopleNum);
        json.put("user", getJSONUserInfo());
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order peopleNum, then user, mirrors the private Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(peopleNum);
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<PeopleNumMessage> CREATOR = new Creator<PeopleNumMessage>() {
        @Override
        public PeopleNumMessage createFromParcel(Parcel source) {
            return new PeopleNumMessage(source);
        }

        @Override
        public PeopleNumMessage[] newArray(int size) {
            return new PeopleNumMessage[size];
        }
    };
}
