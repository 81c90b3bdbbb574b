/*
 * Lombok's @Data generates the accessors. Times, heat and earnings are all strings, shown as
 * received.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 主播的一场直播记录。
 */
@Data
public class LiveRecordBean {
    private String id;
    private String liveName;
    private String classifyName;
    private String startTime;
    private String endTime;
    private String countHot;
    /**
     * 本场收到的米粒
     */
    private String qb;
    /**
     * 本场带货收益，可能为空
     */
    private String liveProfit;
}
