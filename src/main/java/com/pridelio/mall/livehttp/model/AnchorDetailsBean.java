/*
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString for these fields.
 * Counts such as fansCount and countHot are kept as strings, while remainingTime is a long count
 * of milliseconds.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 主播详情：预约页、已结束页和“我看过的主播”列表使用。
 */
@Data
public class AnchorDetailsBean {
    private String anchorUid;
    private String headImg;
    private String username;
    private String manifesto;
    private String fansCount;
    private String attentionCount;
    private String countHot;
    /**
     * 浏览时间（已格式化）
     */
    private String browsingTime;
    /**
     * 是否已预约
     */
    private boolean appointment;
    /**
     * 是否正在直播
     */
    private boolean liveStart;
    /**
     * 距开播剩余毫秒数
     */
    private long remainingTime;
}
