/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.Message: a MessageContent addressed to a
 * target (a chat room id, or a user id for PRIVATE). A received chat-room message has the room as
 * target; a received private message has the sender's user id.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Message implements Parcelable {
    /**
     * Holds only the target, the type and the content, whereas the SDK's Message also carries ids,
     * sender and times.
     */
    private final String targetId;
    private final Conversation.ConversationType conversationType;
    private final MessageContent content;

    private Message(String targetId, Conversation.ConversationType conversationType, MessageContent content) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.content = content;
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(targetId, type, content);
    }

    public MessageContent getContent() {
        return content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetId);
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeParcelable(content, flags);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            String targetId = source.readString();
            String type = source.readString();
            MessageContent content = source.readParcelable(Message.class.getClassLoader());
            return new Message(targetId, type == null ? null : Conversation.ConversationType.valueOf(type), content);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
