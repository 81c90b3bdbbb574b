/*
 * Wraps a service notice as a pair of strings, serviceType and serviceContent, with the sender's
 * user info. It converts them to and from a UTF-8 JSON object and an Android Parcel. The flag NONE
 * sets neither the persist bit nor the count bit, unlike most messages in this package. No value
 * of serviceType is checked here; both strings pass through unchanged.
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
 * A service notice: serviceType names the kind, serviceContent carries its data.
 */
@MessageTag(value = "app:CommonMsg", flag = MessageTag.NONE)
public class CommonMessage extends MessageContent {
    /**
     * Any string is allowed; the field is null when the incoming JSON has no "serviceType" key.
     */
    private String serviceType;
    private String serviceContent;

    public CommonMessage() {
    }

    public CommonMessage(String serviceType, String serviceContent) {
        this.serviceType = serviceType;
        this.serviceContent = serviceContent;
    }

    /**
     * If "serviceContent" holds a non-string value, such as a nested object, fastjson's getString
     * returns it as JSON text, so structured data survives as a string.
     */
    public CommonMessage(byte[] data) {
        JSONObject json = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
        serviceType = json.getString("serviceType");
        serviceContent = json.getString("serviceContent");
        setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
    }

    private CommonMessage(Parcel in) {
        serviceType = in.readString();
        serviceContent = in.readString();
        setUserInfo(in.<UserInfo>readParcelable(UserInfo.class.getClassLoader()));
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        json.put("serviceType", serviceType);
        json.put("serviceContent", serviceContent);
        json.put("user", getJSONUserInfo());
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is serviceType, serviceContent, user, and it must match the read order of
     * the private Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceType);
        dest.writeString(serviceContent);
        dest.writeParcelable(getUserInfo(), flags);
    }

    public static final Creator<CommonMessage> CREATOR = new Creator<CommonMessage>() {
        @Override
        public CommonMessage createFromParcel(Parcel source) {
            return new CommonMessage(source);
        }

        @Override
        public CommonMessage[] newArray(int size) {
            return new CommonMessage[size];
        }
    };
}
