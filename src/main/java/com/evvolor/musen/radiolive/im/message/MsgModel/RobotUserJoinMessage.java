/*
 * Carries the robot-viewer join notice as JSON with one opaque extra string and the sender's user
 * info. This class never parses extra into its bean. The encode and byte[] constructor pair and
 * the parcel pair must list the same fields in the same order. Flag NONE means the message is
 * neither stored in local history nor counted as unread.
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
 * Robot viewers entering, posted by the server. extra is a RobotUserJoinMessageBean as JSON
 * {robotInitCount, userList, totalUsers}.
 */
@MessageTag(value = "app:RobotUserJoinMsg", flag = MessageTag.NONE)
public class RobotUserJoinMessage extends MessageContent {
    private String extra;

    public RobotUserJoinMessage() {
    }

    public RobotUserJoinMessage(String extra) {
        this.extra = extra;
    }

    /**
     * Decodes encode's UTF-8 JSON. extra is kept as the raw string and is null when the key is
     * absent.
     */
    public RobotUserJoinMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        extra = json.getString("extra");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    /**
     * Same order as writeToParcel: extra first, then user info.
     */
    private RobotUserJoinMessage(Parcel in) {
        extra = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        // The only keys are extra and user, which is what the byte[] constructor reads back.
        JSONObject json = new JSONObject();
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
        dest.writeString(extra);
        dest.writeParcelable(getUserInfo(), flags);
    }

    /**
     * Required by Parcelable; it hands the parcel to the private constructor.
     */
    public static final Creator<RobotUserJoinMessage> CREATOR = new Creator<RobotUserJoinMessage>() {
        @Override
        public RobotUserJoinMessage createFromParcel(Parcel source) {
            return new RobotUserJoinMessage(source);
        }

        @Override
        public RobotUserJoinMessage[] newArray(int size) {
            return new RobotUserJoinMessage[size];
        }
    };
}
