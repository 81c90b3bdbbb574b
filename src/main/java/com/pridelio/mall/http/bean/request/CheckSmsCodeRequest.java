/*
 * Carries a phone number and identify code for checking an SMS code; unlike the bind request, it
 * has no builder.
 */
package com.pridelio.mall.http.bean.request;

/**
 * @ClassName CheckSmsCodeRequest
 */
@lombok.Data
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
@lombok.Setter
@lombok.ToString
public class CheckSmsCodeRequest {
    private String phone;
    private String identifyCode;
}
