/*
 * Builder-style bean for paying one order, carrying payer, payment password, trade number, openid
 * and coupon id.
 */
package com.pridelio.mall.http.bean.request;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MergePayRequest {
    /**
     * A list, so one payment can combine several pay types.
     */
    private List<Integer> payType;
    private String orderId;
    private String payPassword;
    private String tradeNo;

    private String userId;
    private String openid;
    private String couponId;  //优惠卷 id

}
