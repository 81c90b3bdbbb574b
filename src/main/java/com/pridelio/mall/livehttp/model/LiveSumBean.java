/*
 * Holds live summary totals. Lombok writes the accessors, except getUserCount, which is written by
 * hand.
 */
package com.pridelio.mall.livehttp.model;

import android.text.TextUtils;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LiveSumBean {

    /**
     * 观看人数
     */
    private String userCount;

    /**
     * 累计收益佣金
     */
    private String money;

    /**
     * 累计问答数量
     */
    private String questioncount;

    /**
     * 礼物数量
     */
    private int giftnum;

    /**
     * 礼物青贝
     */
    private double giftQb;
    /**
     * Because this method exists, Lombok skips generating it. A null or empty count comes back as
     * "0".
     */
    public String getUserCount() {
        if (TextUtils.isEmpty(userCount)) {
            return "0";
        }
        return userCount;
    }

}
