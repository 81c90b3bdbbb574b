/*
 * Configures the mall plugin on top of BasePluginApp: its router options, its startup UI setup,
 * its global exception handler, and the parameters and headers attached to network requests.
 * Routing is scoped to the RePlugin host's package, with login, real-name and MiFlour interceptors
 * and a plugin executor. init installs the view styles, the toast implementation and an activity
 * lifecycle callback that styles the status bar and toolbar title whenever an activity starts.
 * getCommonHeaders builds a new map on each call from device data, the app version and the current
 * user held by UserManager.
 */
package com.pridelio.mall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.pridelio.aop.interceptor.LoginInterceptor;
import com.pridelio.aop.interceptor.MiFlourInterceptor;
import com.pridelio.aop.interceptor.RealNameInterceptor;
import com.pridelio.base.BasePluginApp;
import com.pridelio.base.toast.ToastManager;
import com.pridelio.http.exception.GlobalExceptionHandler;
import com.pridelio.mall.exception.AppGlobalExceptionHandler;
import com.pridelio.mall.http.bean.UserBean;
import com.pridelio.mall.logic.R;
import com.pridelio.mall.style.NetStateViewStyle;
import com.pridelio.mall.user.UserManager;
import com.pridelio.router.Router;
import com.pridelio.router.plugin.PluginRouterExecutor;
import com.pridelio.toast.AppToast;
import com.pridelio.utils.StatusBarUtil;
import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BaseMallApp extends BasePluginApp {


    @Override
    public Router.RouterOptions createRouterOptions() {
        Context hostContext = RePlugin.getHostContext();
        // Options are keyed by the host application's package name, taken from
        // RePlugin.getHostContext, not by this plugin's own package.
        final Router.RouterOptions options = new Router.RouterOptions(hostContext.getPackageName());
        options.addInterceptor(new LoginInterceptor(this, Router.getInstance()));
        options.addInterceptor(new RealNameInterceptor(this, Router.getInstance()));
        options.addInterceptor(new MiFlourInterceptor(this, Router.getInstance()));
        options.setRouterExecutor(new PluginRouterExecutor());
        return options;
    }

    @Override
    protected void init(boolean isDebug, Context mContext) {
        NetStateViewStyle.init();
        ToastManager.getInstance().initToast(new AppToast());
        // The lifecycle callback is registered only when the given context is an Application; with
        // any other context, no activity styling happens.
        if (mContext instanceof Application) {
            ((Application) mContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    TypedValue typedValue = new TypedValue();
                    // With resolveRefs set to true, a reference is followed to its final value, so
                    // for a color attribute typedValue.data holds the color integer compared
                    // below.
                    activity.getTheme().resolveAttribute(R.attr.themeColor, typedValue, true);
                    int toolBarColor = typedValue.data;
                    int white = getResources().getColor(R.color.white);
                    // Only an exact match with the white color resource switches the status bar to
                    // dark text. A near-white theme color keeps the default status bar style.
                    if (toolBarColor == white) {
                        //沉浸式状态栏字体样式
                        StatusBarUtil.StatusBarDarkMode(activity.getWindow());
                    }
                    // The title is bolded only when the activity's application context is this
                    // class, and only if the toolbar_tittle view exists and is a TextView.
                    if (activity.getApplicationContext() instanceof BaseMallApp) {
                        View title = activity.findViewById(R.id.toolbar_tittle);
                        if (title != null && title instanceof TextView) {
                            ((TextView) title).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }


    @Override
    public GlobalExceptionHandler createGlobalExceptionHandler() {
        return new AppGlobalExceptionHandler(this);
    }

    @Override
    public Map<String, String> getCommonParams() {
        // A new empty map is returned on each call, so this class adds no common parameters of its
        // own.
        Map<String, String> commonParams = new HashMap<>();

        return commonParams;
    }

    @Override
    public Map<String, String> getCommonHeaders() {
        Map<String, String> commonHeaders = new HashMap<>();
        // DEVICE-ID holds whatever getMid managed to read, which may be nothing.
        commonHeaders.put("DEVICE-ID", getMid());
        commonHeaders.put("PLATFORM", "2");
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the package lookup throws, APP-VERSION is left out and the remaining headers are
            // still added.
            commonHeaders.put("APP-VERSION", packageInfo.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        commonHeaders.put("UNIT-TYPE", Build.MODEL);
        commonHeaders.put("SYS-VERSION", Build.VERSION.RELEASE);

        UserBean userBean = UserManager.getInstance().get();
        // The token header is sent only for a stored user with a non-empty token. The id headers
        // below follow the same rule on their own, so a user with an id but no token still gets
        // X-User-Id and USER-ID.
        if (userBean != null && !TextUtils.isEmpty(userBean.getToken())) {
            commonHeaders.put("X-Auth-Token", UserManager.getInstance().get().getToken());
        }

        if (userBean != null && !TextUtils.isEmpty(userBean.getId())) {
            commonHeaders.put("X-User-Id", UserManager.getInstance().get().getId());
            commonHeaders.put("USER-ID", UserManager.getInstance().get().getId());
        }
        commonHeaders.put("X-Invite-Code", "1");//邀请码
        commonHeaders.put("X-Product-type", "0");
        commonHeaders.put("Content-Type", "application/json");
        return commonHeaders;
    }


    /**
     * Reads the ro.serialno system property through reflection on android.os.SystemProperties.get,
     * and appends it only when the call returns non-null.
     */
    public static String getMid() {
        StringBuffer sb = new StringBuffer();
        try {
            try {
                // Device serial number via the hidden SystemProperties API
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                // SystemProperties.get is static, so the receiver passed to invoke is ignored.
                Object proid = get.invoke(c, "ro.serialno");
                if (proid != null) sb.append(proid.toString());
            } catch (Exception e) {
                // The inner catch handles reflection failures such as a missing class or method.
                // The outer catch also swallows any Error, so the method never throws and returns
                // only what was appended.
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }
        return sb.toString();
    }
}
