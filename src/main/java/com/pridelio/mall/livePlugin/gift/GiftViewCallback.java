package com.pridelio.mall.livePlugin.gift;

/**
 * Lifecycle hooks that a hosting screen forwards to its gift views.
 */
public interface GiftViewCallback {
    void onCreate();
    void onResume();
    void onPause();
    void onDestroy();
}
