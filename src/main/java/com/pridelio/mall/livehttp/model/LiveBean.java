/*
 * Implements Serializable so it can travel in an Intent, and Lombok's @Data generates its
 * accessors, equals and hashCode. Several fields are int or string codes explained one by one
 * below. Counts such as countHot and giftQb are strings, and isAttention compares against the
 * string "1" rather than a boolean.
 */
package com.pridelio.mall.livehttp.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 直播间信息：开播、恢复直播和进入直播间时使用，经 Intent 在页面间传递。
 */
@Data
public class LiveBean implements Serializable {
    private String liveId;
    private String roomId;
    private String liveName;
    private String livePic;
    /**
     * 直播类型：0 竖屏，1 横屏
     */
    private int videoType;
    /**
     * 当前用户身份：0 观众，1 场控，2 主播
     */
    private int userType;
    /**
     * 主播 uid
     */
    private String liveUid;
    private String userName;
    private String headImgUrl;
    /**
     * 是否已关注主播，"1" 为已关注
     */
    private String isAttention;
    private String countHot;
    /**
     * 主播收到的米粒数
     */
    private String giftQb;
    /**
     * 直播公告
     */
    private String noticeContent;
    /**
     * 进入直播间时显示的系统提示
     */
    private String systemNotice;
    /**
     * 每条弹幕花费的米粒
     */
    private String liveVideoBarrageCost;
    private String pushUrl;
    /**
     * 0 为前置摄像头，1 为后置摄像头
     */
    private int cameraOrientation;
    private String liveBasketId;
    /**
     * 白名单用户送礼不扣米粒
     */
    private boolean white;
}
