/*
 * Lombok's @Data generates the accessors for the three fields.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 主播标签：名称、被标记次数，以及当前用户是否已选。
 */
@Data
public class LiveTagBean {
    private String name;
    private int count;
    private boolean mark;
}
