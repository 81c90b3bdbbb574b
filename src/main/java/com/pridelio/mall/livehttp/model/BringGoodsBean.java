/*
 * Lombok's @Data generates the accessors. The state comes both as the int profitState and as the
 * ready-made profitStateName, and profit stays a string.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 带货收益记录。
 */
@Data
public class BringGoodsBean {
    private String goodsImgUrl;
    private String orderCreateTime;
    private String rebackTime;
    private String liveName;
    private String goodsName;
    private String profitStateName;
    /**
     * 收益状态：0 待奖励，1 已奖励，2 已退款
     */
    private int profitState;
    private String profit;
}
