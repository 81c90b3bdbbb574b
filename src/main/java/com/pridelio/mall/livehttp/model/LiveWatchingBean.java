/*
 * Lombok's @Data generates the accessors. Unlike most beans here, attention is an int code rather
 * than a boolean.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 直播间观众。
 */
@Data
public class LiveWatchingBean {
    private String uid;
    private String imgUrl;
    private String userName;
    /**
     * 当前用户是否已关注此人：0 未关注，1 已关注
     */
    private int attention;
}
