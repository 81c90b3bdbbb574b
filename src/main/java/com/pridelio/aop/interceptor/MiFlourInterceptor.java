/*
 * Router interceptor for the MiFlour annotation. It reads the logged-in state and the user's
 * getMicroShop value from UserManager. When a user must be led on, it opens the shop plugin's
 * UpgradePresidentActivity, either directly or behind a prompt dialog, depending on the
 * annotation. showInfo shows the annotation's value as a toast.
 */
package com.pridelio.aop.interceptor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridelio.aop.annotation.MiFlour;
import com.pridelio.base.toast.ToastManager;
import com.pridelio.mall.user.UserManager;
import com.pridelio.mall.widget.dialog.PromptDialog;
import com.pridelio.router.Interceptor;
import com.pridelio.router.Router;

public final class MiFlourInterceptor extends Interceptor<MiFlour> {
    @Override
    public boolean intercept() {
        // True unless the user is logged in and getMicroShop returns 1 or 2. A logged-in user with
        // 0 gets true; one with 2 gets false. The login check comes first, so get() is only read
        // for a logged-in user.
        return !UserManager.getInstance().isLogin() || !(2 == UserManager.getInstance().get().getMicroShop() || 1==UserManager.getInstance().get().getMicroShop());
    }

    @Override
    public Class getAnnotation() {
        return MiFlour.class;
    }

    @Override
    public boolean startNewActivity(MiFlour realName) {
        // The parameter name stands as written; it returns the annotation's leadUpgradeMiFlour
        // flag.
        return realName.leadUpgradeMiFlour();
    }

    @Override
    public void startActivityPre(Context context, Intent intent, MiFlour annotation) {
        // canShowLeadTip decides between a dialog showing leadTip and an immediate launch.
        if (annotation.canShowLeadTip()) {
            new PromptDialog(context).setLeft("去认证?").setContent(annotation.leadTip())
                    .setDialogClickListener(new PromptDialog.DialogButtonOnClickListener() {
                        @Override
                        public void onLeft(View v) {
                            Intent intent = new Intent();
                            String packageName = "com.pridelio.mall.shopPlugin";
                            // The class name is the shop plugin package plus
                            // ".view.activity.UpgradePresidentActivity".
                            ComponentName componentName = new ComponentName(packageName, packageName + "." + "view.activity.UpgradePresidentActivity");
                            intent.setComponent(componentName);
                            startActivity(context, intent);
                        }

                        @Override
                        public void onRight(View v) {

                        }
                    }).show();
        } else {
            // The incoming intent is replaced, so nothing from it is forwarded.
            intent = new Intent();
            String packageName = "com.pridelio.mall.shopPlugin";
            ComponentName componentName = new ComponentName(packageName, packageName + "." + "view.activity.UpgradePresidentActivity");
            intent.setComponent(componentName);
            startActivity(context, intent);
        }
    }

    @Override
    protected void startActivity(Context context, Intent intent) {
        // Only delegates to the base Interceptor. The anonymous dialog listener above calls this
        // method.
        super.startActivity(context, intent);
    }

    @Override
    public void showInfo(Context context, MiFlour annotation) {
        ToastManager.getInstance().showRightToast(context, annotation.value(), 0);
    }

    private final Context applicationContext;

    public MiFlourInterceptor(Context context, Router router) {
        super(router);
        this.applicationContext = context.getApplicationContext();
    }

}
