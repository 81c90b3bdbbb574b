package com.pridelio.mall.http.bean.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * ClassName:RealNameRequest
 * Package:com.pridelio.mall.http.bean.request
 * Description:实名认证请求类
 *
 */

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RealNameRequest {
    /**
     *  支付密码
     */
    private String payPassword;
    /**
     *  身份证反面照
     */
    private String idcardnegative;
    /**
     *  身份证正面照
     */
    private String idcardpositive;
    /**
     *  真实姓名
     */
    private String idcardname;
}
