/*
 * Lombok's @Data generates the accessors. liveStart says whether the person is live now, and
 * liveId names that live. The counts are strings and tags is a list of names.
 */
package com.pridelio.mall.livehttp.model;

import java.util.List;

import lombok.Data;

/**
 * 个人主页资料。
 */
@Data
public class PersonalInfoBean {
    private String uid;
    /**
     * 正在进行的直播 id
     */
    private String liveId;
    private String headImg;
    private String username;
    private String attentionCount;
    private String fansCount;
    private boolean liveStart;
    /**
     * 当前用户是否已关注此人
     */
    private boolean attention;
    /**
     * 直播间号、个性签名与最多的几个标签（资料页）
     */
    private String roomNum;
    private String manifesto;
    private List<String> tags;
}
