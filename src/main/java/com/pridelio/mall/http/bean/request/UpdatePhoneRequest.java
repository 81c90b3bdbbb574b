package com.pridelio.mall.http.bean.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * ClassName:UpdatePhoneRequest
 * Package:com.pridelio.mall.http.bean.request
 * Description:修改手机号码请求类
 *
 */

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UpdatePhoneRequest {
    /**
     *  手机号
     */
    private String phone;
    /**
     *  以前的验证码
     */
    private String oldIdentifyCode;
    /**
     *  现在的验证码
     */
    private String identifyCode;
}
