/*
 * Lombok's @Data generates the accessors and value equality over every field. The room's state
 * appears twice: as the int code liveState and as the boolean liveStart.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 关注/粉丝列表项，也是按房间号搜索的结果。
 */
@Data
public class AttentionBean {
    private String anchorUid;
    /**
     * 对方 uid
     */
    private String otherUid;
    private String liveId;
    private String headImg;
    private String username;
    private String manifesto;
    /**
     * 0 预约中，1 直播中
     */
    private int liveState;
    private boolean liveStart;
    /**
     * 是否已取消关注
     */
    private boolean cancel;
    /**
     * 是否互相关注
     */
    private boolean together;
}
