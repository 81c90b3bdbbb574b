package com.pridelio.mall.liverouter;

import android.content.Context;
import android.content.Intent;

import com.pridelio.router.annotation.Extra;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.plugin.Plugin;

/**
 * @Describe 直播插件路由服务
 */
@Plugin(packageName = "com.pridelio.mall.livePlugin", className = "com.pridelio.mall.livePlugin", value = "livePlugin")
public interface ILiveRouter {

    /**
     * 启动主播认证状态页
     */
    @RouterPath("live.view.activity.IdentityAuthenStateActivity")
    void startIdentityAuthenStateActivity(Context context);

    /**
     * 启动主播认证状态页
     *
     * @param applyType 申请类型
     */
    @RouterPath("live.view.activity.IdentityAuthenStateActivity")
    void startIdentityAuthenStateActivity(Context context, @Extra("applyType") int applyType);

    /**
     * 启动上传身份信息页
     *
     * @param applyType 申请类型
     */
    @RouterPath("live.view.activity.UploadIdentityActivity")
    void startUploadIdentityActivity(Context context, @Extra("applyType") int applyType);

    /**
     * 启动直播未开始页
     *
     * @param state  直播状态
     * @param liveId 直播id
     */
    @RouterPath("live.view.activity.LiveNoStartActivity")
    void startLiveNoStartActivity(Context context, @Extra("state") int state, @Extra("liveId") String liveId);

    /**
     * 启动个人主页
     *
     * @param uid 用户id
     */
    @RouterPath("live.view.activity.LivePersonalHomeActivity")
    void startLivePersonalHomeActivity(Context context, @Extra("uid") String uid);

    /**
     * 启动观看直播页
     *
     * @param liveId  直播id
     * @param pullUrl 拉流地址, 可为空
     */
    @RouterPath("watch.view.WatchLiveActivity")
    void startWatchLiveActivity(Context context, @Extra("liveId") String liveId, @Extra("pullUrl") String pullUrl);

    /**
     * 启动直播回看页
     *
     * @param id 回看id
     */
    @RouterPath("watch.view.LivePlaybackActivity")
    void startLivePlaybackActivity(Context context, @Extra("id") String id);

    /**
     * 启动直播间搜索页
     */
    @RouterPath("live.view.activity.LiveRoomSearchActivity")
    void startLiveRoomSearchActivity(Context context);

    /**
     * 启动选择分篮页
     */
    @RouterPath("radiolive.view.LiveSelectShoppingBagActivity")
    void startLiveSelectShoppingBagActivity(Context context, @Extra("bagId") String bagId);

    /**
     * 启动直播结束页
     *
     * @param forbiddenMessage 被禁播时的提示
     */
    @RouterPath("radiolive.view.RadioLiveOverActivity")
    void startRadioLiveOverActivity(Context context, @Extra("forbiddenMessage") String forbiddenMessage);

    /**
     * 启动我的钻石页
     */
    @RouterPath("live.view.activity.MyDiamondActivity")
    void startMyDiamondActivity(Context context);

    /**
     * 开始直播页; returns the Intent without starting it, so the caller can add "liveBean".
     */
    @RouterPath("radiolive.view.StartLiveActivity")
    Intent startStartLiveActivity(Context context);

    /**
     * 启动添加场控页
     */
    @RouterPath("live.view.activity.LiveAddFieldControlActivity")
    void startLiveAddFieldControlActivity(Context context);

    /**
     * 启动添加主播标签页
     *
     * @param uid 主播id
     */
    @RouterPath("watch.view.LiveAddHostLabelActivity")
    void startLiveAddHostLabelActivity(Context context, @Extra("uid") String uid);

    /**
     * 启动直播礼物收入页
     *
     * @param liveName  直播名称
     * @param miliCount 米粒数
     * @param liveId    直播id
     */
    @RouterPath("live.view.activity.LiveGiftActivity")
    void startLiveGiftActivity(Context context, @Extra("liveName") String liveName, @Extra("miliCount") String miliCount, @Extra("liveId") String liveId);

    /**
     * 启动带货收入页
     */
    @RouterPath("live.view.activity.BringGoodsIncomeActivity")
    void startBringGoodsIncomeActivity(Context context);
}
