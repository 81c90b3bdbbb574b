/*
 * Builder-style bean with a single pay type, a payment password and the recipient's shipping
 * details.
 */
package com.pridelio.mall.http.bean.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MicroPayRequest {
    /*需要支付的数据*/
    private int payType;
    /**
     * Unlike MergePayRequest, no order id or user id is carried here.
     */
    private String payPassword;
    private String realName;//收货人
    private String phone;//收货人手机号
    private String area;//收货地区
    private String address;//详细收货地址


}
