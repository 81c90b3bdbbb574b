/*
 * Holds a user's profile and account values as a Lombok data bean, with generated accessors,
 * equals, hashCode, toString, an all-field constructor and an empty one.
 */
package com.pridelio.mall.http.bean;

/**
 * @ClassName UserInfoBean
 */
@lombok.Data
@lombok.AllArgsConstructor
@lombok.NoArgsConstructor
public class UserInfoBean {
    private String nickname;
    private String userHeadIcourl;
    private double balance;
    public double ticket;
    private String groupName;
    private int level;
    private int defaultPay;
    private int isRealName;
    private int isMessage;
    private int isGroup;
    private int isBind;
    private String phone;
    private String userId;
    private int isMircoShop;

}
