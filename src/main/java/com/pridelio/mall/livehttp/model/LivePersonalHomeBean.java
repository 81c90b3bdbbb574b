/*
 * Implements Serializable so the card can be passed around whole, and Lombok's @Data generates the
 * accessors. The booleans describe how the viewing user relates to this person: following, room
 * control, tagging and muting. tags holds plain tag names.
 */
package com.pridelio.mall.livehttp.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 直播间里某个用户的资料卡。
 */
@Data
public class LivePersonalHomeBean implements Serializable {
    private String uid;
    private String username;
    private String headImg;
    private String attentionCount;
    private String fansCount;
    /**
     * 收到的米粒
     */
    private String incomeQb;
    /**
     * 送出的米粒
     */
    private String expenseQb;
    private String manifesto;
    /**
     * 当前用户是否已关注此人
     */
    private boolean attention;
    /**
     * 此人是否为本房间场控
     */
    private boolean areaControl;
    /**
     * 当前用户能否给此人打标签
     */
    private boolean canTag;
    /**
     * 此人是否被禁言
     */
    private boolean silent;
    private List<String> tags;
}
