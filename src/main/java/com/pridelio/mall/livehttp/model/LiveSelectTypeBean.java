/*
 * Lombok's @Data generates the accessors. The same class serves both the full type list and the
 * recent-choice call.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 开播时可选的直播类型；lastLiveClassId/lastLiveClassName 为上次开播所选的类型。
 */
@Data
public class LiveSelectTypeBean {
    private String liveClassId;
    private String liveClassName;
    private String lastLiveClassId;
    private String lastLiveClassName;
}
