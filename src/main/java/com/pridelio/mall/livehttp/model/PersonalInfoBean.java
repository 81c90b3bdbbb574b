package com.pridelio.mall.livehttp.model;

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
}
