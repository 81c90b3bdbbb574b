/*
 * Lombok holder of the server-signed WeChat Pay fields, all strings, passed on unchanged.
 */
package com.pridelio.mall.http.bean;

import lombok.Data;

/**
 * 服务端签好的微信支付参数，交给微信 SDK 发起支付。
 */
@Data
public class WXSignatureBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;
}
