package com.pridelio.mall.http.bean.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * ClassName:WxLoginRequest
 * Package:com.pridelio.mall.http.bean.request
 * Description:微信登录请求类
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class WxLoginRequest {
    /**
     *  微信授权返回的 unionid
     */
    private String unionid;
    /**
     *  微信授权返回的 openid
     */
    private String openid;
}
