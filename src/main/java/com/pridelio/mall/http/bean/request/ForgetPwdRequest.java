/*
 * Builder-style bean carrying the phone number, SMS code and new password for a password reset.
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
public class ForgetPwdRequest {
    private String phone;
    private String smsCode ; //验证码
    private String newPassword;
}
