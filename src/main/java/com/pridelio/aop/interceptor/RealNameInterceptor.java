/*
 * Router interceptor for the RealName annotation. It checks through UserManager that the user is
 * logged in and that isRealName() returns 2. When the check fails and the annotation asks for it,
 * the user is led to the user plugin's WalletAuthenticationActivity, either directly or from a
 * prompt dialog. The dialog text comes from leadRealNameTip, while showInfo toasts the
 * annotation's value.
 */
package com.pridelio.aop.interceptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridelio.aop.annotation.RealName;
import com.pridelio.base.toast.ToastManager;
import com.pridelio.mall.user.UserManager;
import com.pridelio.mall.widget.dialog.PromptDialog;
import com.pridelio.router.Interceptor;
import com.pridelio.router.Router;

public final class RealNameInterceptor extends Interceptor<RealName> {
    @Override
    public boolean intercept() {
        // True when not logged in, or when isRealName() returns any value other than 2, for
        // example 0 or 1. The login test runs first, so get() is only reached for a logged-in
        // user.
        return !UserManager.getInstance().isLogin() || !(2 == UserManager.getInstance().get().isRealName());
    }

    @Override
    public Class getAnnotation() {
        return RealName.class;
    }

    @Override
    public boolean startNewActivity(RealName realName) {
        // The leadRealName flag decides whether the user is led to the authentication screen at
        // all.
        return realName.leadRealName();
    }

    @Override
    public void startActivityPre(Context context, Intent intent, RealName annotation) {
        // Uses leadRealNameTip, not leadTip as the other interceptors do, for the dialog content.
        if (annotation.canShowLeadTip()) {
            new PromptDialog(context).setLeft("去认证?").setContent(annotation.leadRealNameTip())
                    .setDialogClickListener(new PromptDialog.DialogButtonOnClickListener() {
                        @Override
                        public void onLeft(View v) {
                            Intent intent = new Intent();
                            String packageName = "com.pridelio.mall.userPlugin";
                            // The component is the user plugin package plus
                            // ".view.WalletAuthenticationActivity".
                            ComponentName componentName = new ComponentName(packageName, packageName + "." + "view.WalletAuthenticationActivity");
                            intent.setComponent(componentName);
                            startActivity(context, intent);
                        }

                        @Override
                        public void onRight(View v) {

                        }
                    }).show();
        } else {
            // The passed intent is replaced by a fresh explicit one, so the caller's extras are
            // dropped.
            intent = new Intent();
            String packageName = "com.pridelio.mall.userPlugin";
            ComponentName componentName = new ComponentName(packageName, packageName + "." + "view.WalletAuthenticationActivity");
            intent.setComponent(componentName);
            startActivity(context, intent);
        }
    }

    @Override
    protected void startActivity(Context context, Intent intent) {
        // A plain pass-through to the base class, which the dialog's onLeft reaches.
        super.startActivity(context, intent);
    }

    @Override
    public void showInfo(Context context, RealName annotation) {
        ToastManager.getInstance().showRightToast(context, annotation.value(), 0);
    }

    private final Context applicationContext;

    public RealNameInterceptor(Context context, Router router) {
        super(router);
        this.applicationContext = context.getApplicationContext();
    }

}
