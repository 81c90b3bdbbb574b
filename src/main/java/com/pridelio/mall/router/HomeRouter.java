package com.pridelio.mall.router;

import android.content.Context;

import com.pridelio.router.annotation.Extra;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.plugin.Plugin;

/**
 * @Describe 首页插件路由服务
 */
@Plugin(packageName = "com.pridelio.mall.homePlugin", className = "com.pridelio.mall.homePlugin", value = "homePlugin")
public interface HomeRouter {

    /**
     * 启动首页
     *
     * @param tab 选中的tab
     */
    @RouterPath("MainActivity")
    void startMainActivity(Context context, @Extra("tab") int tab);
}
