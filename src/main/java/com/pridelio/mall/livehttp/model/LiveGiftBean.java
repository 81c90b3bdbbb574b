/*
 * Implements Serializable so it can be carried in serialized payloads, and Lombok's @Data
 * generates the accessors. The price amount is a double while giftNum is a string. count,
 * doubleHit and sequence together describe a single send.
 */
package com.pridelio.mall.livehttp.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 礼物。礼物列表的一项；送礼时也序列化进 IM 消息的 extra。
 */
@Data
public class LiveGiftBean implements Serializable {
    private String id;
    private String name;
    private String img;
    /**
     * 价格（米粒）
     */
    private double amount;
    /**
     * 本次送出的个数
     */
    private int count;
    /**
     * 0 单击礼物，1 连击礼物
     */
    private int doubleHit;
    private String giftNum;
    private String horizontalScreenUrl;
    private String verticalScreenUrl;
    /**
     * 1 为全屏动画礼物
     */
    private int type;
    /**
     * 送礼时的主播昵称
     */
    private String userNickname;
    private String sex;
    /**
     * 是否连击中
     */
    private boolean sequence;
}
