/*
 * Wraps one instant-messaging result as an event holding the library Message it concerns, whether
 * it belongs to a private or chat-room conversation, and an integer status code. Public int
 * constants name the codes, and most have a private text constant that only getInfo reads, turning
 * the code into a display string through one switch. isArrived and isSuccess test the code against
 * two fixed values, 100000 and 400000, that have no named constant here. There are no setters, so
 * every getter returns exactly what the constructor stored.
 */
package com.pridelio.mall.livePlugin.im.message;

import io.rong.imlib.model.Message;

public class MessageEvent {
    /**
     * Codes are public so callers can compare getCode() against them, while each matching *_STR
     * text stays private and is reachable only through getInfo. getInfo has no case for 0, so a
     * CONNECTED event returns an empty string; CONNECTED_STR is returned for 100000 instead.
     */
    @SuppressWarnings("unused")
    public static final int CONNECTED = 0;

    private static final String CONNECTED_STR = "Success";

    /**
     * The three negative codes UNKNOWN, IPC_DISCONNECT and PARAMETER_ERROR each have a case in
     * getInfo and so yield their text.
     */
    @SuppressWarnings("unused")
    public static final int UNKNOWN = -1;

    private static final String UNKNOWN_STR = "未知错误";

    @SuppressWarnings("unused")
    public static final int IPC_DISCONNECT = -2;

    private static final String IPC_DISCONNECT_STR = "IPC断开";

    @SuppressWarnings("unused")
    public static final int PARAMETER_ERROR = -3;

    private static final String PARAMETER_ERROR_STR = "参数误差";

    /**
     * Every code must stay unique, because a repeated value among the case labels in getInfo would
     * not compile.
     */
    @SuppressWarnings("unused")
    public static final int REJECTED_BY_BLACKLIST = 405;

    private static final String REJECTED_BY_BLACKLIST_STR = "黑名单";

    /**
     * Codes 31000 to 31009 are matched in getInfo by literal numbers rather than these names, so
     * changing a value here without editing the literal case leaves the old number mapped and
     * makes the new one return an empty string.
     */
    @SuppressWarnings("unused")
    public static final int RC_CONN_PROTO_VERSION_ERROR = 31001;

    private static final String RC_CONN_PROTO_VERSION_ERROR_STR = "连接_名版本错误";

    @SuppressWarnings("unused")
    public static final int RC_CONN_ID_REJECT = 31002;

    private static final String RC_CONN_ID_REJECT_STR = "连接_ID被拒绝";

    @SuppressWarnings("unused")
    public static final int RC_CONN_ACK_TIMEOUT = 31000;

    private static final String RC_CONN_ACK_TIMEOUT_STR = "连接_超时";

    @SuppressWarnings("unused")
    public static final int RC_CONN_SERVER_UNAVAILABLE = 31003;

    private static final String RC_CONN_SERVER_UNAVAILABLE_STR = "连接_服务器不可用";

    @SuppressWarnings("unused")
    public static final int RC_CONN_USER_OR_PASSWD_ERROR = 31004;

    private static final String RC_CONN_USER_OR_PASSWD_ERROR_STR = "连接_用户或密码错误";

    @SuppressWarnings("unused")
    public static final int RC_CONN_NOT_AUTHRORIZED = 31005;

    private static final String RC_CONN_NOT_AUTHRORIZED_STR = "连接_未授权";

    @SuppressWarnings("unused")
    public static final int RC_CONN_REDIRECTED = 31006;

    private static final String RC_CONN_REDIRECTED_STR = "连接_重定向";

    @SuppressWarnings("unused")
    public static final int RC_CONN_PACKAGE_NAME_INVALID = 31007;

    private static final String RC_CONN_PACKAGE_NAME_INVALID_STR = "连接_包名称无效";

    @SuppressWarnings("unused")
    public static final int RC_CONN_APP_BLOCKED_OR_DELETED = 31008;

    private static final String RC_CONN_APP_BLOCKED_OR_DELETED_STR = "连接_应用屏蔽或删除";

    @SuppressWarnings("unused")
    public static final int RC_CONN_USER_BLOCKED = 31009;

    private static final String RC_CONN_USER_BLOCKED_STR = "连接_用户屏蔽了";

    /**
     * 30015 lies numerically among the network codes but is grouped and worded with the connection
     * codes; its case in getInfo is also a literal.
     */
    @SuppressWarnings("unused")
    public static final int RC_CONN_OVERFREQUENCY = 30015;

    private static final String RC_CONN_OVERFREQUENCY_STR = "连接_数超出限制";

    /**
     * RC_DISCONN_KICK, RC_DISCONN_EXCEPTION, RC_QUERY_ACK_NO_DATA, RC_MSG_DATA_INCOMPLETE and
     * RC_HTTP_RECV_FAIL share one identical text, so getInfo cannot tell these five codes apart;
     * use getCode when the distinction matters.
     */
    @SuppressWarnings("unused")
    public static final int RC_DISCONN_KICK = 31010;

    private static final String RC_DISCONN_KICK_STR = "HTTP接收失败";

    @SuppressWarnings("unused")
    public static final int RC_DISCONN_EXCEPTION = 31011;

    private static final String RC_DISCONN_EXCEPTION_STR = "HTTP接收失败";

    /**
     * 32001 and 32002 are likewise matched by literal numbers in getInfo.
     */
    @SuppressWarnings("unused")
    public static final int RC_QUERY_ACK_NO_DATA = 32001;

    private static final String RC_QUERY_ACK_NO_DATA_STR = "HTTP接收失败";

    @SuppressWarnings("unused")
    public static final int RC_MSG_DATA_INCOMPLETE = 32002;

    private static final String RC_MSG_DATA_INCOMPLETE_STR = "HTTP接收失败";

    /**
     * From here on getInfo refers to the constants by name, so their values can change without
     * touching the switch.
     */
    @SuppressWarnings("unused")
    public static final int RC_NET_CHANNEL_INVALID = 30001;

    private static final String RC_NET_CHANNEL_INVALID_STR = "网络通道无效";

    @SuppressWarnings("unused")
    public static final int RC_NET_UNAVAILABLE = 30002;

    private static final String RC_NET_UNAVAILABLE_STR = "网络不可用";

    @SuppressWarnings("unused")
    public static final int RC_MSG_RESP_TIMEOUT = 30003;

    private static final String RC_MSG_RESP_TIMEOUT_STR = "消息RESP超时";

    @SuppressWarnings("unused")
    public static final int RC_HTTP_SEND_FAIL = 30004;

    private static final String RC_HTTP_SEND_FAIL_STR = "HTTP发送失败";

    @SuppressWarnings("unused")
    public static final int RC_HTTP_REQ_TIMEOUT = 30005;

    private static final String RC_HTTP_REQ_TIMEOUT_STR = "HTTP请求超时";

    @SuppressWarnings("unused")
    public static final int RC_HTTP_RECV_FAIL = 30006;

    private static final String RC_HTTP_RECV_FAIL_STR = "HTTP接收失败";

    @SuppressWarnings("unused")
    public static final int RC_NAVI_RESOURCE_ERROR = 30007;

    private static final String RC_NAVI_RESOURCE_ERROR_STR = "导航系统资源错误";

    @SuppressWarnings("unused")
    public static final int RC_NODE_NOT_FOUND = 30008;

    private static final String RC_NODE_NOT_FOUND_STR = "节点没有发现";

    @SuppressWarnings("unused")
    public static final int RC_DOMAIN_NOT_RESOLVE = 30009;

    private static final String RC_DOMAIN_NOT_RESOLVE_STR = "域名不能解析";

    @SuppressWarnings("unused")
    public static final int RC_SOCKET_NOT_CREATED = 30010;

    private static final String RC_SOCKET_NOT_CREATED_STR = "SOCKET_没有创建";

    @SuppressWarnings("unused")
    public static final int RC_SOCKET_DISCONNECTED = 30011;

    private static final String RC_SOCKET_DISCONNECTED_STR = "SOCKET_端口链接";

    @SuppressWarnings("unused")
    public static final int RC_PING_SEND_FAIL = 30012;

    private static final String RC_PING_SEND_FAIL_STR = "PING发送失败";

    @SuppressWarnings("unused")
    public static final int RC_PONG_RECV_FAIL = 30013;

    private static final String RC_PONG_RECV_FAIL_STR = "PING接收失败";

    @SuppressWarnings("unused")
    public static final int RC_MSG_SEND_FAIL = 30014;

    private static final String RC_MSG_SEND_FAIL_STR = "消息发送失败";

    /**
     * Chat-room codes 23406 and 23408 to 23412 each have a text and a case in getInfo.
     */
    @SuppressWarnings("unused")
    public static final int RC_CHATROOM_NOT_EXIST = 23410;

    private static final String RC_CHATROOM_NOT_EXIST_STR = "聊天室不存在";

    @SuppressWarnings("unused")
    public static final int RC_CHATROOM_IS_FULL = 23411;

    private static final String RC_CHATROOM_IS_FULL_STR = "聊天室已满";

    @SuppressWarnings("unused")
    public static final int RC_CHATROOM_ILLEGAL_ARGUMENT = 23412;

    private static final String RC_CHATROOM_ILLEGAL_ARGUMENT_STR = "聊天室非法参数23412";

    @SuppressWarnings("unused")
    public static final int FORBIDDEN_IN_CHATROOM = 23408;

    private static final String FORBIDDEN_IN_CHATROOM_STR = "您已被管理员禁言!";

    @SuppressWarnings("unused")
    public static final int NOT_IN_CHATROOM = 23406;

    private static final String NOT_IN_CHATROOM_STR = "已不在聊天室！";

    @SuppressWarnings("unused")
    public static final int KICKED_FROM_CHATROOM = 23409;

    private static final String KICKED_FROM_CHATROOM_STR = "您已被管理员踢出聊天室";

    @SuppressWarnings("unused")
    public static final int MSG_ROAMING_SERVICE_UNAVAILABLE = 33007;

    private static final String MSG_ROAMING_SERVICE_UNAVAILABLE_STR = "消息漫游服务不可用";

    /**
     * FORBIDDEN_IN_GROUP has no text constant and no case in getInfo, so it produces an empty
     * string; the same holds for NOT_IN_DISCUSSION and NOT_IN_GROUP below.
     */
    @SuppressWarnings("unused")
    public static final int FORBIDDEN_IN_GROUP = 22408;

    @SuppressWarnings("unused")
    public static final int NOT_FOLLOWED = 29106;

    private static final String NOT_FOLLOWED_STR = "不遵循";

    @SuppressWarnings("unused")
    public static final int NOT_IN_DISCUSSION = 21406;

    @SuppressWarnings("unused")
    public static final int NOT_IN_GROUP = 22406;

    /**
     * The six BIZ_ERROR texts start with a fixed header line followed by a newline, so getInfo
     * returns two-line strings for codes 33001 to 33006.
     */
    @SuppressWarnings("unused")
    public static final int BIZ_ERROR_CLIENT_NOT_INIT = 33001;

    private static final String BIZ_ERROR_CLIENT_NOT_INIT_STR = "——业务错误——\n客户端没有初始化";

    @SuppressWarnings("unused")
    public static final int BIZ_ERROR_DATABASE_ERROR = 33002;

    private static final String BIZ_ERROR_DATABASE_ERROR_STR = "——业务错误——\n数据库错误";

    @SuppressWarnings("unused")
    public static final int BIZ_ERROR_INVALID_PARAMETER = 33003;

    private static final String BIZ_ERROR_INVALID_PARAMETER_STR = "——业务错误——\n错误无效的参数";

    @SuppressWarnings("unused")
    public static final int BIZ_ERROR_NO_CHANNEL = 33004;

    private static final String BIZ_ERROR_NO_CHANNEL_STR = "——业务错误——\n无信道";

    @SuppressWarnings("unused")
    public static final int BIZ_ERROR_RECONNECT_SUCCESS = 33005;

    private static final String BIZ_ERROR_RECONNECT_SUCCESS_STR = "——业务错误——\n连接成功";

    @SuppressWarnings("unused")
    public static final int BIZ_ERROR_CONNECTING = 33006;

    private static final String BIZ_ERROR_CONNECTING_STR = "——业务错误——\n连接中";

    /**
     * The library message this event concerns, stored as passed with no null check.
     */
    private Message content;

    /**
     * Conversation kind chosen by the caller and read back through getTYPE.
     */
    private TYPE mTYPE;

    /**
     * Status code: one of the constants above, or 100000 or 400000, which the success checks look
     * for; any other value still constructs and simply gives an empty getInfo.
     */
    private int code;

    /**
     * Stores all three values without validation; this is the only place they are set.
     */
    public MessageEvent(Message content, TYPE type, int code) {
        this.content = content;
        this.mTYPE = type;
        this.code = code;
    }

    /**
     * True only for 100000, the same code getInfo maps to CONNECTED_STR.
     */
    public boolean isArrived() {
        return code == 100000;
    }

    /**
     * Broader than isArrived: 400000 counts as success but not as arrived, and getInfo returns an
     * empty string for it because no case matches.
     */
    public boolean isSuccess() {
        return code == 100000 || code == 400000;
    }

    public int getCode() {
        return code;
    }

    /**
     * Looks up the display text for code with one switch; codes without a case keep the initial
     * empty string, so the result is never null.
     */
    public String getInfo() {
        // Default for unmatched codes, for example 0, 22408, 21406, 22406 or 400000.
        String s = "";
        switch(code) {
            case 31001:
                s = RC_CONN_PROTO_VERSION_ERROR_STR;
                break;
            case 31002:
                s = RC_CONN_ID_REJECT_STR;
                break;
            case 31000:
                s = RC_CONN_ACK_TIMEOUT_STR;
                break;
            case 31003:
                s = RC_CONN_SERVER_UNAVAILABLE_STR;
                break;
            case 31004:
                s = RC_CONN_USER_OR_PASSWD_ERROR_STR;
                break;
            case 31005:
                s = RC_CONN_NOT_AUTHRORIZED_STR;
                break;
            case 31006:
                s = RC_CONN_REDIRECTED_STR;
                break;
            case 31007:
                s = RC_CONN_PACKAGE_NAME_INVALID_STR;
                break;
            case 31008:
                s = RC_CONN_APP_BLOCKED_OR_DELETED_STR;
                break;
            case 31009:
                s = RC_CONN_USER_BLOCKED_STR;
                break;
            case 30015:
                s = RC_CONN_OVERFREQUENCY_STR;
                break;
            case 32001:
                s = RC_QUERY_ACK_NO_DATA_STR;
                break;
            case 32002:
                s = RC_MSG_DATA_INCOMPLETE_STR;
                break;
            // Example: code 30002 matches RC_NET_UNAVAILABLE below and returns its text, while
            // 30016 matches nothing and returns the empty string.
            case RC_NET_CHANNEL_INVALID:
                s = RC_NET_CHANNEL_INVALID_STR;
                break;
            case RC_NET_UNAVAILABLE:
                s = RC_NET_UNAVAILABLE_STR;
                break;
            case RC_MSG_RESP_TIMEOUT:
                s = RC_MSG_RESP_TIMEOUT_STR;
                break;
            case RC_HTTP_SEND_FAIL:
                s = RC_HTTP_SEND_FAIL_STR;
                break;
            case RC_HTTP_REQ_TIMEOUT:
                s = RC_HTTP_REQ_TIMEOUT_STR;
                break;
            case RC_HTTP_RECV_FAIL:
                s = RC_HTTP_RECV_FAIL_STR;
                break;
            case RC_NAVI_RESOURCE_ERROR:
                s = RC_NAVI_RESOURCE_ERROR_STR;
                break;
            case RC_NODE_NOT_FOUND:
                s = RC_NODE_NOT_FOUND_STR;
                break;
            case RC_DOMAIN_NOT_RESOLVE:
                s = RC_DOMAIN_NOT_RESOLVE_STR;
                break;
            case RC_SOCKET_NOT_CREATED:
                s = RC_SOCKET_NOT_CREATED_STR;
                break;
            case RC_SOCKET_DISCONNECTED:
                s = RC_SOCKET_DISCONNECTED_STR;
                break;
            case RC_PING_SEND_FAIL:
                s = RC_PING_SEND_FAIL_STR;
                break;
            case RC_PONG_RECV_FAIL:
                s = RC_PONG_RECV_FAIL_STR;
                break;
            case RC_MSG_SEND_FAIL:
                s = RC_MSG_SEND_FAIL_STR;
                break;
            case RC_CHATROOM_NOT_EXIST:
                s = RC_CHATROOM_NOT_EXIST_STR;
                break;
            case RC_CHATROOM_IS_FULL:
                s = RC_CHATROOM_IS_FULL_STR;
                break;
            case RC_CHATROOM_ILLEGAL_ARGUMENT:
                s = RC_CHATROOM_ILLEGAL_ARGUMENT_STR;
                break;
            case KICKED_FROM_CHATROOM:
                s = KICKED_FROM_CHATROOM_STR;
                break;
            case NOT_FOLLOWED:
                s = NOT_FOLLOWED_STR;
                break;
            case PARAMETER_ERROR:
                s = PARAMETER_ERROR_STR;
                break;
            case UNKNOWN:
                s = UNKNOWN_STR;
                break;
            case REJECTED_BY_BLACKLIST:
                s = REJECTED_BY_BLACKLIST_STR;
                break;
            case IPC_DISCONNECT:
                s = IPC_DISCONNECT_STR;
                break;
            case NOT_IN_CHATROOM:
                s = NOT_IN_CHATROOM_STR;
                break;
            case FORBIDDEN_IN_CHATROOM:
                s = FORBIDDEN_IN_CHATROOM_STR;
                break;
            case BIZ_ERROR_CLIENT_NOT_INIT:
                s = BIZ_ERROR_CLIENT_NOT_INIT_STR;
                break;
            case RC_DISCONN_KICK:
                s = RC_DISCONN_KICK_STR;
                break;
            case RC_DISCONN_EXCEPTION:
                s = RC_DISCONN_EXCEPTION_STR;
                break;
            case BIZ_ERROR_DATABASE_ERROR:
                s = BIZ_ERROR_DATABASE_ERROR_STR;
                break;
            case BIZ_ERROR_INVALID_PARAMETER:
                s = BIZ_ERROR_INVALID_PARAMETER_STR;
                break;
            case BIZ_ERROR_CONNECTING:
                s = BIZ_ERROR_CONNECTING_STR;
                break;
            case MSG_ROAMING_SERVICE_UNAVAILABLE:
                s = MSG_ROAMING_SERVICE_UNAVAILABLE_STR;
                break;
            case BIZ_ERROR_RECONNECT_SUCCESS:
                s = BIZ_ERROR_RECONNECT_SUCCESS_STR;
                break;
            // 100000 is matched here by literal, giving CONNECTED_STR even though the CONNECTED
            // constant is 0.
            case 100000:
                s = CONNECTED_STR;
                break;
            case BIZ_ERROR_NO_CHANNEL:
                s = BIZ_ERROR_NO_CHANNEL_STR;
                break;
        }
        return s;
    }

    public Message getMessage() {
        return content;
    }

    public TYPE getTYPE() {
        return mTYPE;
    }

    /**
     * Conversation kinds an event can belong to; this class never branches on the value, so
     * callers decide what each kind means.
     */
    public enum TYPE {
        PRIVATE,
        CHATROM
    }
}
