/*
 * Application setup for the live plugin, run after the base class's own init. It puts the HTTP
 * response cache install and the beauty renderer setup on an RxJava io thread. It also registers a
 * config listener that sets up the IM client and the live streaming licence from config values,
 * and it subscribes itself to user changes. It also supplies the uid and token parameters for
 * requests, disconnects IM when the user is deleted, and keeps the most recent user whose id
 * differs.
 */
package com.pridelio.mall.livePlugin;

import android.content.Context;
import android.net.http.HttpResponseCache;

import com.faceunity.beautycontrolview.FURenderer;
import com.pridelio.mall.BaseConfig;
import com.pridelio.mall.BaseMallApp;
import com.pridelio.mall.http.bean.UserBean;
import com.pridelio.mall.livePlugin.im.MessageManager;
import com.pridelio.mall.user.UserManager;
import com.pridelio.mall.user.UserObserver;
import com.tencent.rtmp.TXLiveBase;

import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LivePluginApp extends BaseMallApp implements UserObserver {
    private static final Logger log = LoggerFactory.getLogger(LivePluginApp.class);
    private UserBean userBean;

    @Override
    protected void init(boolean mDebug, final Context context) {
        super.init(mDebug, context);
        // The measured time covers only handing the task to the scheduler, because scheduleDirect
        // returns without waiting for the background work.
        long start = System.currentTimeMillis();
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                File http_cache_dir = new File(getApplicationContext().getCacheDir(), "365Live");
                try {
                    // The cache limit is 1024 * 1024 * 30 = 31,457,280 bytes. If installing fails,
                    // only the stack trace is printed and startup continues.
                    HttpResponseCache.install(http_cache_dir, 1024 * 1024 * 30);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // Runs on the same background thread after the cache step, with the context passed
                // into init.
                FURenderer.initFURenderer(context);
            }
        });

        String time = (System.currentTimeMillis() - start) + "ms";
        log.debug(time);

        initTencentLive();
        UserManager.getInstance().register(this);
    }

    private void initTencentLive() {
        // The listener reads the keys from BaseConfig each time it fires, so every config update
        // sets up IM and reapplies the licence with the latest values.
        BaseConfig.initConfig(this, new BaseConfig.OnConfigUpdateListener() {
            @Override
            public void onConfigUpdate(Context old, Context newContext) {
                MessageManager.getInstance().init(LivePluginApp.this, BaseConfig.get("RONG_APP_KEY"));
                String licenseURL = BaseConfig.get("TENCENT_LIVE_LICENSE_URL");
                String licenseKey = BaseConfig.get("TENCENT_LIVE_KEY");
                TXLiveBase.getInstance().setLicence(LivePluginApp.this, licenseURL, licenseKey);
            }
        });
    }

    //添加 网络请求的公共参数,例如token,uid
    @Override
    public Map<String, String> getCommonParams() {
        // Both keys are always present. When no user is signed in, uid and token are both empty
        // strings.
        Map<String, String> params = new HashMap<>();
        UserBean userModel = UserManager.getInstance().get();
        String token = "";
        if (userModel != null) {
            params.put("uid", userModel.getId());
            token = userModel.getToken();
        } else {
            params.put("uid", "");
        }
        params.put("token", token);
        return params;
    }

    //面向观察者模式去处理一些不需要关注的逻辑
    @Override
    public void onDelete() {
        RongIMClient.getInstance().disconnect();
    }

    @Override
    public void onChange(UserBean userBean) {
        // The stored bean is replaced only if none is stored yet or the id differs, so an update
        // for the same id keeps the earlier object.
        if (this.userBean == null || !this.userBean.getId().equals(userBean.getId())) {
            this.userBean = userBean;
        }
    }
}
