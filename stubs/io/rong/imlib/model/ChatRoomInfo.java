/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.ChatRoomInfo: what
 * RongIMClient.getChatRoomInfo answers about a chat room of the in-process IM server.
 */
package io.rong.imlib.model;

public class ChatRoomInfo {
    private final String chatRoomId;
    /**
     * Unlike the SDK's info, this holds no member list, only the id and the total.
     */
    private final int totalMemberCount;

    public ChatRoomInfo(String chatRoomId, int totalMemberCount) {
        this.chatRoomId = chatRoomId;
        this.totalMemberCount = totalMemberCount;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }

    public enum ChatRoomMemberOrder {
        RC_CHAT_ROOM_MEMBER_DESC
    }
}
