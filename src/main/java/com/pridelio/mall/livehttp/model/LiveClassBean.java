/*
 * An id and a display name; Lombok's @Data generates the accessors.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 直播分类（列表页的标签）。
 */
@Data
public class LiveClassBean {
    private String liveClassId;
    private String liveClassName;
}
