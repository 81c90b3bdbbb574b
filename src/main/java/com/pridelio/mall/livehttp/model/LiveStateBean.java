/*
 * Lombok's @Data generates the accessors. liveInfo holds the LiveBean that goes with the state
 * code.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 主播当前的直播状态。
 */
@Data
public class LiveStateBean {
    /**
     * 1 当前无直播，2 已创建直播，3 有可恢复的直播
     */
    private int state;
    private LiveBean liveInfo;
}
