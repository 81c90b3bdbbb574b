package com.pridelio.mall.http.bean.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * ClassName:ValidPayPwdRequest
 * Package:com.pridelio.mall.http.bean.request
 * Description:验证支付密码请求类
 *
 */

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ValidPayPwdRequest {
    /**
     *  支付密码
     */
    private String payPassword;
}
