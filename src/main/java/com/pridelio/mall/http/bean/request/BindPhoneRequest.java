/*
 * Carries a phone number and identify code for binding, built through the Lombok builder or
 * constructors.
 */
package com.pridelio.mall.http.bean.request;

/**
 * @ClassName BindPhoneRequest
 */
@lombok.Data
@lombok.AllArgsConstructor
@lombok.NoArgsConstructor
@lombok.Setter
@lombok.ToString
@lombok.Builder
public class BindPhoneRequest {
    private String phone;
    private String identifyCode;
}
