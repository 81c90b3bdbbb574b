package com.pridelio.mall.livePlugin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String PLUGIN_NAME = "livePlugin";
  public static final String APPLICATION_ID = "com.pridelio.mall.livePlugin";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3708;
  public static final String VERSION_NAME = "3708-SNAPSHOT";
  public static final String TIME = "2020-06-24 17:05:23";
  public static final String GIT_INFO = "1. 直播权限逻辑优化 米粉 或者店铺已激活并且已审核通过才可以直播|2. 直播权限逻辑优化 米粉 或者店铺已激活并且已审核通过才可以直播|3. plugin version update to 3706|4. fix bugly bug 76004|5. fix bugly bug 69402|6. 测试环境被踢后不触发重新登录|7. 修复bugly bug72902|8. Merge branches 'master' and 'sanqiyouhua' of 203.0.113.50:Android/MallPlugins/Mall-Live|9. 充值页面ui优化|10. fix bug|";
}
