/*
 * Router interceptor for the Login annotation. intercept reports true while the user service says
 * no one is logged in. startNewActivity returns the annotation's leadLogin flag. startActivityPre
 * either shows a prompt dialog whose left button opens the user plugin's LoginActivity, or opens
 * that activity directly. showInfo toasts the annotation's value text.
 */
package com.pridelio.aop.interceptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridelio.aop.annotation.Login;
import com.pridelio.base.toast.ToastManager;
import com.pridelio.mall.widget.dialog.PromptDialog;
import com.pridelio.router.Interceptor;
import com.pridelio.router.Router;
import com.pridelio.user.client.UserClient;

public class LoginInterceptor extends Interceptor<Login> {
    @Override
    public boolean intercept() {
        // True means the user is not logged in. This check uses UserClient, while the other
        // interceptors here use UserManager.
        return !UserClient.userService().isLogin();
    }

    @Override
    public Class getAnnotation() {
        return Login.class;
    }

    @Override
    public boolean startNewActivity(Login login) {
        return login.leadLogin();
    }

    @Override
    public void startActivityPre(Context context, Intent intent, Login annotation) {
        // canShowLeadTip chooses between asking first, with the annotation's leadTip text, and
        // going straight to the login screen.
        if (annotation.canShowLeadTip()) {
            new PromptDialog(context).setLeft("登录").setContent(annotation.leadTip())
                    .setDialogClickListener(new PromptDialog.DialogButtonOnClickListener() {
                        @Override
                        public void onLeft(View v) {
                            Intent intent = new Intent();
                            String packageName = "com.pridelio.mall.userPlugin";
                            // The explicit component is the plugin package name plus
                            // ".view.LoginActivity", so it only resolves while that package
                            // contains that class.
                            ComponentName componentName = new ComponentName(packageName, packageName + "." + "view.LoginActivity");
                            intent.setComponent(componentName);
                            // Uses startActivity inherited from Interceptor.
                            startActivity(context, intent);
                        }

                        // The right button runs no code of its own here.
                        @Override
                        public void onRight(View v) {

                        }
                    }).show();
        }else{
            // Replaces the passed intent with a new one, so no extras from the caller's intent
            // reach LoginActivity.
            intent = new Intent();
            String packageName = "com.pridelio.mall.userPlugin";
            ComponentName componentName = new ComponentName(packageName, packageName + "." + "view.LoginActivity");
            intent.setComponent(componentName);
            startActivity(context, intent);
        }
    }

    @Override
    public void showInfo(Context context, Login annotation) {
        ToastManager.getInstance().showRightToast(context, annotation.value(), 0);
    }
    private final Context applicationContext;

    public LoginInterceptor(Context context, Router router) {
        super(router);
        this.applicationContext = context.getApplicationContext();
    }
}
