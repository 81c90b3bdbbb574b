package com.pridelio.mall.http.bean.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * ClassName:SmsCodeLoginRequest
 * Package:com.pridelio.mall.http.bean.request
 * Description:验证码登录请求类
 *
 */

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SmsCodeLoginRequest {
    /**
     *  手机号
     */
    private String phone;
    /**
     *  验证码
     */
    private String identifyCode;
}
