/*
 * Holds one withdrawal record as a Lombok data bean; its create and update times are kept as plain
 * strings.
 */
package com.pridelio.mall.http.bean;

/**
 * @ClassName WithdrawRecordBean
 */
@lombok.Data
@lombok.ToString
public class WithdrawRecordBean {
    private int id;
    private String userId;
    private String openid;
    private double balance;
    private int applyStatus;
    private int type;
    private int playMoney;
    private String userDesc;
    private String adminDesc;
    private String createTime;
    private String updateTime;
}
