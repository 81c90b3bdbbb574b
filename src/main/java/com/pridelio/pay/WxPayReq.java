/*
 * Plain holder of the seven signed WeChat fields. Lombok @Data generates getters, setters, equals,
 * hashCode and toString.
 */
package com.pridelio.pay;

import lombok.Data;

/**
 * A WeChat payment as signed by the server, copied field for field into WeChat's PayReq.
 */
@Data
public class WxPayReq {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;
}
