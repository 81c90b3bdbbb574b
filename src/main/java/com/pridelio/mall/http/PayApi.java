package com.pridelio.mall.http;

import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.mall.http.bean.WXSignatureBean;
import com.pridelio.mall.http.bean.request.MergePayRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Host;
import retrofit2.http.POST;

/**
 * 支付接口。
 */
@Host(key = "PAY")
public interface PayApi {

    /**
     * 支付订单：payType 1 余额、2 现金券（需支付密码），4 支付宝（data 为支付宝订单串）
     */
    @POST("pay/order")
    Observable<BaseResponse<String>> orderPay(@Body MergePayRequest request);

    /**
     * 微信支付订单，data 为签好的微信支付参数
     */
    @POST("pay/order/wx")
    Observable<BaseResponse<WXSignatureBean>> orderWxPay(@Body MergePayRequest request);
}
