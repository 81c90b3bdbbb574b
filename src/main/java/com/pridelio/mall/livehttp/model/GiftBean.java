/*
 * A plain bean with hand-written accessors instead of Lombok, so it has no generated equals,
 * hashCode or toString. The sent amount qb is kept as a string.
 */
package com.pridelio.mall.livehttp.model;

/**
 * 送礼排行榜的一项。
 */
public class GiftBean {
    private String uid;
    private String headImg;
    private String username;
    /**
     * 送出的米粒数
     */
    private String qb;
    /**
     * 当前用户是否已关注此人
     */
    private boolean isFans;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getQb() {
        return qb;
    }

    public void setQb(String qb) {
        this.qb = qb;
    }

    /**
     * The getter for the field isFans is named isIsFans, and callers have to use that exact name.
     */
    public boolean isIsFans() {
        return isFans;
    }

    public void setIsFans(boolean isFans) {
        this.isFans = isFans;
    }
}
