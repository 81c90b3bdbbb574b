/*
 * Carries a like as JSON with the liker's name, the display text and the sender's user info. The
 * tag's flags store it in local history and count it as unread. The JSON keys and the parcel order
 * must stay the same across each encode and decode pair.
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
 * A like: userName liked, content is the text ("点亮了一个").
 */
@MessageTag(value = "app:ThumbUpMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ThumbUpMessage extends MessageContent {
    /**
     * The name is kept as plain text, apart from the user info that travels under the user key.
     */
    private String userName;
    private String content;

    public ThumbUpMessage() {
    }

    public ThumbUpMessage(String userName, String content) {
        this.userName = userName;
        this.content = content;
    }

    public ThumbUpMessage(byte[] data) {
        // Reads the UTF-8 JSON written by encode; absent keys leave userName or content null.
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        userName = json.getString("userName");
        content = json.getString("content");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private ThumbUpMessage(Parcel in) {
        // Must match writeToParcel's order: userName, content, then user info.
        userName = in.readString();
        content = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    @Override
    public byte[] encode() {
        // A null name or text decodes back to null.
        JSONObject json = new JSONObject();
        json.put("userName", userName);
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
        dest.writeString(userName);
        dest.writeString(content);
        dest.writeParcelable(getUserInfo(), flags);
    }

    /**
     * Required by Parcelable; it goes through the private Parcel constructor.
     */
    public static final Creator<ThumbUpMessage> CREATOR = new Creator<ThumbUpMessage>() {
        @Override
        public ThumbUpMessage createFromParcel(Parcel source) {
            return new ThumbUpMessage(source);
        }

        @Override
        public ThumbUpMessage[] newArray(int size) {
            return new ThumbUpMessage[size];
        }
    };
}
