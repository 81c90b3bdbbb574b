/*
 * Three entry points feed two paths. wxShare and wxCircleShare differ only in the WeChat scene and
 * platform tag they pass to one private method, while qqShare builds a plain-text send Intent.
 * Each path casts the media to ShareWeb, so another ShareMediaObject throws ClassCastException
 * before any callback. Otherwise the ShareCallBack is called once, synchronously.
 */
package com.pridelio.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.pridelio.mall.BaseConfig;
import com.pridelio.share.callback.ShareCallBack;
import com.pridelio.share.media.SHARE_PLATFORM;
import com.pridelio.share.media.ShareMediaObject;
import com.pridelio.share.media.ShareWeb;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat (a chat or the moments) through the WeChat SDK, with the app id
 * WX_APP_ID of the mall's settings, or to QQ through QQ's own share screen. The plug-in gets no
 * answer back from either app, so a share handed over counts as done.
 */
public class ShareServiceImpl {
    private static final ShareServiceImpl instance = new ShareServiceImpl();

    public static ShareServiceImpl getInstance() {
        return instance;
    }

    public void wxShare(Context context, ShareMediaObject media, ShareCallBack callBack) {
        // WXSceneSession sends to a single chat, and the WEIXIN tag comes back in the callback.
        wxShare(context, media, SendMessageToWX.Req.WXSceneSession, SHARE_PLATFORM.WEIXIN, callBack);
    }

    public void wxCircleShare(Context context, ShareMediaObject media, ShareCallBack callBack) {
        // WXSceneTimeline posts to the moments, and the WEIXIN_CIRCLE tag comes back in the
        // callback.
        wxShare(context, media, SendMessageToWX.Req.WXSceneTimeline, SHARE_PLATFORM.WEIXIN_CIRCLE, callBack);
    }

    public void qqShare(Context context, ShareMediaObject media, ShareCallBack callBack) {
        ShareWeb web = (ShareWeb) media;
        // setPackage limits the Intent to QQ, so without QQ startActivity throws instead of
        // offering other apps. NEW_TASK lets a non-Activity context start it. The text is the
        // title, a newline, then the URL.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage("com.tencent.mobileqq")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.getUrl())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            // Success is reported as soon as QQ's screen opens, whatever the user does next.
            callBack.onSuccess(SHARE_PLATFORM.QQ);
        } catch (ActivityNotFoundException e) {
            callBack.onFail(SHARE_PLATFORM.QQ, e, "没有安装QQ，请安装QQ！");
        }
    }

    private void wxShare(Context context, ShareMediaObject media, int scene, SHARE_PLATFORM platform, ShareCallBack callBack) {
        String appId = BaseConfig.get("WX_APP_ID");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // The installation check comes first, so nothing is registered when WeChat is absent.
        if (!api.isWXAppInstalled()) {
            callBack.onFail(platform, new RuntimeException("没有安装微信，请安装微信！"), "没有安装微信，请安装微信！");
            return;
        }
        api.registerApp(appId);
        ShareWeb web = (ShareWeb) media;
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = web.getUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = web.getTitle();
        message.description = web.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix plus the current milliseconds gives each request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // sendReq only tells whether the request reached WeChat, so success here does not mean the
        // user finished sharing.
        if (api.sendReq(req)) {
            callBack.onSuccess(platform);
        } else {
            callBack.onFail(platform, new RuntimeException("分享失败"), "分享失败");
        }
    }
}
