package com.pridelio.mall.http;

import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.mall.http.bean.UrlBean;
import com.pridelio.mall.http.bean.UserInfoBean;
import com.pridelio.mall.http.bean.request.SendCodeRequest;
import com.pridelio.mall.http.bean.request.UrlTypeRequest;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Host;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 商城 App 的公共接口。
 */
@Host(key = "APP")
public interface AppApi {

    /**
     * 发送短信验证码
     */
    @POST("app/sms/send")
    Observable<BaseResponse<String>> sendSmsCode(@Body SendCodeRequest request);

    /**
     * 按 titleEn 取链接（如 "LIVE_SHARE_URL"、"AUTHENTICATION"）
     */
    @POST("app/url")
    Observable<BaseResponse<UrlBean>> getUrl(@Body UrlTypeRequest request);

    /**
     * 上传图片，data 为图片地址；type：1 直播封面，2 身份证照片
     */
    @Multipart
    @POST("app/upload/image")
    Observable<BaseResponse<String>> upLoadImage(@Part MultipartBody.Part file, @Query("type") String type);

    /**
     * 当前用户的余额（balance）和现金券（ticket）
     */
    @GET("app/balance")
    Observable<BaseResponse<UserInfoBean>> getBalance();
}
