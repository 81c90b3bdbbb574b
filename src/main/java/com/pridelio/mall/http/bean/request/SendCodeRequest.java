/*
 * Holds a single phone string, with Lombok generating the constructors, accessors, equals,
 * hashCode and toString.
 */
package com.pridelio.mall.http.bean.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * ClassName:SendCodeRequest
 * Package:com.pridelio.mall.http.bean.request
 * Description:发送验证码请求类
 *
 */

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SendCodeRequest {
    private String phone;
}
