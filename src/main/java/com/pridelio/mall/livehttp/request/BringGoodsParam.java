/*
 * Request for one page of product-promotion income records, filtered by the reward state held in
 * type.
 */
package com.pridelio.mall.livehttp.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BringGoodsParam {
    private int pageNo;
    private int pageSize;
    /**
     * 收益状态筛选：-2 全部，0 待奖励，1 已奖励，2 已退款
     */
    private int type;
}
