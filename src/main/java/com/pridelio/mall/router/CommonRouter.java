package com.pridelio.mall.router;

import android.content.Context;

import com.pridelio.router.annotation.Extra;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.plugin.Plugin;

/**
 * @Describe 公共插件路由服务
 */
@Plugin(packageName = "com.pridelio.mall.commonPlugin", className = "com.pridelio.mall.commonPlugin", value = "commonPlugin")
public interface CommonRouter {

    /**
     * 启动网页
     *
     * @param url   网页地址
     * @param title 标题
     */
    @RouterPath("view.WebActivity")
    void startWebActivity(Context context, @Extra("url") String url, @Extra("title") String title);
}
