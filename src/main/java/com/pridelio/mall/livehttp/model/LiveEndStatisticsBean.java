/*
 * Both name and value are strings, so each row is shown exactly as received.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 直播结束页的一项统计：名称和值。
 */
@Data
public class LiveEndStatisticsBean {
    private String name;
    private String value;
}
