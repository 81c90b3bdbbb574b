/*
 * Id, avatar and name only; Lombok's @Data generates the accessors and equality.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 场控（房间管理员）。
 */
@Data
public class FieldControlBean {
    private String uid;
    private String imgUrl;
    private String userName;
}
