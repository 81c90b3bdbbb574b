package com.pridelio.mall.userPlugin;

import android.content.Context;

import com.pridelio.router.annotation.ForResult;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.plugin.Plugin;

/**
 * @Describe 用户插件路由服务
 */
@Plugin(packageName = "com.pridelio.mall.userPlugin", className = "com.pridelio.mall.userPlugin", value = "userPlugin")
public interface UserRouter {
    /**
     * The pay-password page answers this request code with a "payPwd" extra.
     */
    int CHECK_PAY_PWD_CODE = 243;

    /**
     * 启动登录页
     */
    @RouterPath("view.LoginActivity")
    void startLoginActivity(Context context);

    /**
     * 启动校验支付密码页
     */
    @ForResult(CHECK_PAY_PWD_CODE)
    @RouterPath("view.CheckPayPwdActivity")
    void startCheckPayPwdActivity(Context context);
}
