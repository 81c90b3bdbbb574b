package com.pridelio.mall.http.bean.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * ClassName:UpdateUserInfoRequest
 * Package:com.pridelio.mall.http.bean.request
 * Description:更改用户信息请求类
 *
 */

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UpdateUserInfoRequest {
    /**
     *  头像地址
     */
    private String headIcoUrl;
    /**
     *  用户生日
     */
    private String userBirthday;
    /**
     *  昵称
     */
    private String nickName;
    /**
     *  用户性别
     */
    private String userSex;
    /**
     *  所在地区
     */
    private String userArea;
    /**
     *  个人宣言
     */
    private String manifesto;
}
