/*
 * Stand-in for RongCloud IMLib's client, io.rong.imlib.RongIMClient. No RongCloud service is reached:
 * a client connects to the in-process IM server (IMServer) with a token that server issued, joins
 * its chat rooms and sends to them. The static members act on the process's own client
 * (getInstance()); IMServer.connectClient makes further clients, e.g. for a test acting as another
 * member. Callbacks and listeners run on the caller's thread, before the call returns.
 */
package io.rong.imlib;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.UnknownMessage;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();

    /** objectName (@MessageTag value) to the type a received message is decoded with. */
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();

    private static final AtomicInteger lastMessageId = new AtomicInteger();

    static {
        messageTypes.put(TextMessage.class.getAnnotation(MessageTag.class).value(), TextMessage.class);
        messageTypes.put(InformationNotificationMessage.class.getAnnotation(MessageTag.class).value(),
                InformationNotificationMessage.class);
    }

    /** The connected user's id, null while not connected; guarded by IMServer. */
    String userId;
    OnReceiveMessageListener receiveListener;
    ConnectionStatusListener statusListener;

    RongIMClient() {
    }

    /**
     * Nothing to start: the IM server runs in this process.
     */
    public static void init(Context context, String appKey) {
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        instance.receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        instance.statusListener = listener;
    }

    /**
     * Succeeds only for a token issued by IMServer.issueToken; any other token reports
     * onTokenIncorrect. A client already connected as the same user elsewhere is kicked offline.
     */
    public static void connect(String token, ConnectCallback callback) {
        instance.connectWith(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
        synchronized (messageTypes) {
            messageTypes.put(tag.value(), type);
        }
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    void connectWith(String token, ConnectCallback callback) {
        String connectedId = IMServer.connect(this, token);
        if (connectedId == null) {
            callback.onTokenIncorrect();
            return;
        }
        callback.onSuccess(connectedId);
        onStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    public void getChatRoomInfo(String chatRoomId, int count, ChatRoomInfo.ChatRoomMemberOrder order,
                                ResultCallback<ChatRoomInfo> callback) {
        // count and order are ignored: the info holds only the member total, whereas the SDK also
        // returns up to count members in that order.
        ChatRoomInfo info = IMServer.chatRoomInfo(this, chatRoomId);
        if (info == null) {
            callback.onError(ErrorCode.APP_NOT_CONNECT);
        } else {
            callback.onSuccess(info);
        }
    }

    /**
     * No history is kept, so defMessageCount has nothing to pull.
     */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        report(IMServer.join(this, chatRoomId), callback);
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        report(IMServer.quit(this, chatRoomId), callback);
    }

    /**
     * Every other member of the room (or the target user, for PRIVATE) receives a copy decoded from
     * the content's encode(); then the sender hears of success on both callbacks. No push is sent,
     * so pushContent and pushData are unused.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            SendMessageCallback callback, ResultCallback<Message> resultCallback) {
        int messageId = lastMessageId.incrementAndGet();
        ErrorCode error = IMServer.send(this, message);
        if (error == null) {
            if (callback != null) callback.onSuccess(messageId);
            if (resultCallback != null) resultCallback.onSuccess(message);
        } else {
            if (callback != null) callback.onError(messageId, error);
            if (resultCallback != null) resultCallback.onError(error);
        }
    }

    public void logout() {
        // Does the same as disconnect here; the SDK's logout also stops push notifications.
        disconnect();
    }

    public void disconnect() {
        if (IMServer.disconnect(this)) {
            onStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    void onStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    void onReceived(Message message) {
        if (receiveListener != null) {
            // left is always 0 here, whereas the SDK passes how many received messages are still
            // to come.
            receiveListener.onReceived(message, 0);
        }
    }

    /**
     * Decodes with the type registered for objectName through its (byte[]) constructor; an
     * unregistered objectName gives an UnknownMessage.
     */
    static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type;
        synchronized (messageTypes) {
            type = messageTypes.get(objectName);
        }
        if (type == null) {
            return new UnknownMessage(data);
        }
        try {
            return type.getConstructor(byte[].class).newInstance((Object) data);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("decoding " + objectName, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(type.getName() + " needs a public (byte[]) constructor", e);
        }
    }

    private static void report(ErrorCode error, OperationCallback callback) {
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onError(error);
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Has only four of the SDK's statuses, with no connecting or network-unavailable state.
         */
        enum ConnectionStatus {
            CONNECTED(0, "已连接"),
            DISCONNECTED(2, "已断开"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "账号在另一台设备登录"),
            TOKEN_INCORRECT(4, "token 无效");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    /**
     * Values as MessageEvent maps them to texts.
     */
    public enum ErrorCode {
        NOT_IN_CHATROOM(23406, "不在聊天室中"),
        FORBIDDEN_IN_CHATROOM(23408, "在聊天室中已被禁言"),
        KICKED_FROM_CHATROOM(23409, "已被踢出聊天室"),
        APP_NOT_CONNECT(33001, "尚未连接");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
