/*
 * Message the server posts into a live room for a user: room id, text, sender and message type,
 * with Lombok-made constructors and accessors.
 */
package com.pridelio.mall.livehttp.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 由服务端代发到直播间的消息（免费弹幕）。
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SendMessageRequest {
    private String liveId;
    private String content;
    private LiveUser user;
    /**
     * 融云消息类型名，如 "app:DanmuMsg"
     */
    private String objectName;
}
