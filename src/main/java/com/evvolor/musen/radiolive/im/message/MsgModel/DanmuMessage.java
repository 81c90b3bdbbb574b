/*
 * Carries a danmaku text and its sender's user info, round-tripping them two ways. The UTF-8 JSON
 * form uses encode and the byte[] constructor. The Parcel form uses writeToParcel and the private
 * constructor that CREATOR calls. The JSON form is what the IM layer sends; the Parcel form moves
 * an instance that is already built between components. The persist and count flags are both set.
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
 * A paid danmaku (bullet comment), posted by the server after LiveApi.sendDanmuMessage; message is
 * the text, the sender the user who paid.
 *
 * objectName scheme of this package: "app:" + the class name with "Message" shortened to "Msg"
 * (DanmuMessage is "app:DanmuMsg", the name the plug-in sends with a free danmaku; BanMessage is
 * "app:BanMsg", and so on). The JSON keys are the field names, and the sender travels as "user".
 */
@MessageTag(value = "app:DanmuMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class DanmuMessage extends MessageContent {
    private String message;

    public DanmuMessage() {
    }

    public DanmuMessage(String message) {
        this.message = message;
    }

    /**
     * Example: {"message":"666","user":{...}} gives getMessage() the value "666"; without
     * "message", getMessage() returns null.
     */
    public DanmuMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        message = json.getString("message");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private DanmuMessage(Parcel in) {
        message = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    public String getMessage() {
        return message;
    }

    /**
     * The output has exactly the shape the byte[] constructor reads, so decoding what encode
     * produced keeps both message and sender.
     */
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

    /**
     * Android finds this static field by name to rebuild the object from a Parcel, so it must stay
     * public static final.
     */
    public static final Creator<DanmuMessage> CREATOR = new Creator<DanmuMessage>() {
        @Override
        public DanmuMessage createFromParcel(Parcel source) {
            return new DanmuMessage(source);
        }

        @Override
        public DanmuMessage[] newArray(int size) {
            return new DanmuMessage[size];
        }
    };
}
