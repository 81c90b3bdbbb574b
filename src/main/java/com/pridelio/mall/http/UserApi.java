/*
 * Retrofit declarations for the user service's two login calls, by SMS code and by WeChat. Each
 * posts its request object as the body and emits the wrapped answer through an RxJava Observable.
 */
package com.pridelio.mall.http;

import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.mall.http.bean.request.SmsCodeLoginRequest;
import com.pridelio.mall.http.bean.request.WxLoginRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Host;
import retrofit2.http.POST;

/**
 * 用户接口。登录成功时 data 为用户信息的 JSON 字符串。
 */
@Host(key = "USER")
public interface UserApi {

    @POST("user/login/sms")
    Observable<BaseResponse<String>> loginBySmsCode(@Body SmsCodeLoginRequest request);

    @POST("user/login/wx")
    Observable<BaseResponse<String>> loginByWx(@Body WxLoginRequest request);
}
