/*
 * Lombok's @Data generates the accessors. Every figure, including the four profit totals, is a
 * string, so any arithmetic needs parsing first.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 主播的直播数据汇总。
 */
@Data
public class LiveBroadCastBean {
    /**
     * 累计收到米粒
     */
    private String sumQb;
    /**
     * 直播场次
     */
    private String liveNum;
    /**
     * 累计直播时长
     */
    private String liveTime;
    private String liveProfitTotal;
    private String hasProfitTotal;
    private String waitProfitTotal;
    private String refundProfitTotal;
}
