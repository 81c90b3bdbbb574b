/*
 * Server side of the RongCloud IMLib stand-in (io.rong.*): the IM service that the real SDK reaches
 * over the network, kept in this process. It issues the tokens clients connect with (the mall
 * backend stand-in answers LiveApi.getToken with issueToken), knows who is connected and who is in
 * which chat room, delivers what a client sends, and lets the backend post into a room, mute a
 * member and kick one out. State lives until reset().
 */
package io.rong.imlib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public final class IMServer {
    /** token to the user id it was issued for */
    private static final Map<String, String> tokens = new HashMap<>();
    /** user id to the client connected as that user */
    private static final Map<String, RongIMClient> online = new HashMap<>();
    /** chat room id to the ids of its members */
    private static final Map<String, Set<String>> rooms = new HashMap<>();
    /** chat room id to the ids of its muted members */
    private static final Map<String, Set<String>> banned = new HashMap<>();
    /** chat room id to kicked user ids and the time (ms) until which they may not join again */
    private static final Map<String, Map<String, Long>> kicked = new HashMap<>();

    private IMServer() {
    }

    /**
     * A new token for userId. Name and portrait are what a token request carries; messages carry
     * their own sender, so only the id is kept.
     */
    public static synchronized String issueToken(String userId, String name, String portraitUri) {
        // Name and portrait are ignored, whereas the real token request also registers them as the
        // user's profile.
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /**
     * A server-side message: content, sent as sender, is delivered decoded to every member of the
     * room.
     */
    public static void postToChatRoom(String chatRoomId, MessageContent content, UserInfo sender) {
        postToChatRoom(chatRoomId, content, sender, true);
    }

    /** As above; with toSender false the sender's own client does not get it, as when it sends. */
    public static void postToChatRoom(String chatRoomId, MessageContent content, UserInfo sender, boolean toSender) {
        content.setUserInfo(sender);
        deliver(Message.obtain(chatRoomId, Conversation.ConversationType.CHATROOM, content),
                toSender || sender == null ? null : sender.getUserId());
    }

    /**
     * One more client in this process (another member, e.g. for a test), connected with token and
     * receiving through listener; null when the token is not one issued here. Use it with the
     * RongIMClient instance API (joinChatRoom, sendMessage, quitChatRoom, disconnect).
     */
    public static RongIMClient connectClient(String token, RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient client = new RongIMClient();
        client.receiveListener = listener;
        return connect(client, token) == null ? null : client;
    }

    /** Mutes userId in the room: its messages there fail with FORBIDDEN_IN_CHATROOM. */
    public static synchronized void banChatRoomUser(String chatRoomId, String userId) {
        setOf(banned, chatRoomId).add(userId);
    }

    public static synchronized void removeBanChatRoomUser(String chatRoomId, String userId) {
        setOf(banned, chatRoomId).remove(userId);
    }

    /** Takes userId out of the room; joining it again fails with KICKED_FROM_CHATROOM for minutes. */
    public static synchronized void kickChatRoomUser(String chatRoomId, String userId, int minutes) {
        setOf(rooms, chatRoomId).remove(userId);
        Map<String, Long> until = kicked.get(chatRoomId);
        if (until == null) {
            until = new HashMap<>();
            kicked.put(chatRoomId, until);
        }
        until.put(userId, System.currentTimeMillis() + minutes * 60_000L);
    }

    /** Forgets every token, connection, room, mute and kick; registered message types stay. */
    public static synchronized void reset() {
        for (RongIMClient client : online.values()) {
            client.userId = null;
        }
        tokens.clear();
        online.clear();
        rooms.clear();
        banned.clear();
        kicked.clear();
    }

    /** The connected user's id, or null for a token not issued here. */
    static String connect(RongIMClient client, String token) {
        RongIMClient replaced;
        String userId;
        synchronized (IMServer.class) {
            userId = token == null ? null : tokens.get(token);
            if (userId == null) {
                return null;
            }
            if (client.userId != null && !client.userId.equals(userId)) {
                leave(client);
                online.remove(client.userId);
            }
            replaced = online.put(userId, client);
            if (replaced == client) {
                replaced = null;
            } else if (replaced != null) {
                replaced.userId = null;
            }
            client.userId = userId;
        }
        if (replaced != null) {
            replaced.onStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        }
        return userId;
    }

    /** False when the client was not connected. */
    static synchronized boolean disconnect(RongIMClient client) {
        if (client.userId == null) {
            return false;
        }
        leave(client);
        online.remove(client.userId);
        client.userId = null;
        return true;
    }

    static synchronized RongIMClient.ErrorCode join(RongIMClient client, String chatRoomId) {
        if (client.userId == null) {
            return RongIMClient.ErrorCode.APP_NOT_CONNECT;
        }
        Map<String, Long> until = kicked.get(chatRoomId);
        Long kickedUntil = until == null ? null : until.get(client.userId);
        if (kickedUntil != null && kickedUntil > System.currentTimeMillis()) {
            return RongIMClient.ErrorCode.KICKED_FROM_CHATROOM;
        }
        setOf(rooms, chatRoomId).add(client.userId);
        return null;
    }

    static synchronized RongIMClient.ErrorCode quit(RongIMClient client, String chatRoomId) {
        if (client.userId == null) {
            return RongIMClient.ErrorCode.APP_NOT_CONNECT;
        }
        setOf(rooms, chatRoomId).remove(client.userId);
        return null;
    }

    /** Null when the client is not connected. */
    static synchronized ChatRoomInfo chatRoomInfo(RongIMClient client, String chatRoomId) {
        if (client.userId == null) {
            return null;
        }
        return new ChatRoomInfo(chatRoomId, setOf(rooms, chatRoomId).size());
    }

    static RongIMClient.ErrorCode send(RongIMClient client, Message message) {
        String senderId;
        synchronized (IMServer.class) {
            senderId = client.userId;
            if (senderId == null) {
                return RongIMClient.ErrorCode.APP_NOT_CONNECT;
            }
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                if (!setOf(rooms, message.getTargetId()).contains(senderId)) {
                    return RongIMClient.ErrorCode.NOT_IN_CHATROOM;
                }
                if (setOf(banned, message.getTargetId()).contains(senderId)) {
                    return RongIMClient.ErrorCode.FORBIDDEN_IN_CHATROOM;
                }
            }
        }
        deliver(message, senderId);
        return null;
    }

    /**
     * Encodes the content once and gives every recipient but the sender its own decoded copy: in a
     * chat room every member, for PRIVATE the client connected as the target user.
     */
    private static void deliver(Message message, String senderId) {
        MessageContent content = message.getContent();
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        String objectName = tag == null ? null : tag.value();
        byte[] data = content.encode();
        boolean chatRoom = message.getConversationType() == Conversation.ConversationType.CHATROOM;
        List<RongIMClient> recipients = new ArrayList<>();
        synchronized (IMServer.class) {
            if (chatRoom) {
                for (String memberId : setOf(rooms, message.getTargetId())) {
                    if (!memberId.equals(senderId)) {
                        recipients.add(online.get(memberId));
                    }
                }
            } else if (online.containsKey(message.getTargetId())) {
                recipients.add(online.get(message.getTargetId()));
            }
        }
        String targetId = chatRoom ? message.getTargetId() : senderId;
        // Each recipient's listener runs here, on the sending thread and before send returns,
        // rather than later on a network thread as with the real service.
        for (RongIMClient recipient : recipients) {
            recipient.onReceived(Message.obtain(targetId, message.getConversationType(),
                    RongIMClient.decode(objectName, data)));
        }
    }

    private static void leave(RongIMClient client) {
        for (Set<String> members : rooms.values()) {
            members.remove(client.userId);
        }
    }

    private static Set<String> setOf(Map<String, Set<String>> map, String chatRoomId) {
        Set<String> set = map.get(chatRoomId);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(chatRoomId, set);
        }
        return set;
    }
}
