package com.pridelio.mall.livePlugin.gift;

import com.pridelio.mall.livePlugin.gift.model.Gift;
import com.pridelio.mall.livehttp.model.LiveBean;

/**
 * Lifecycle hooks that a hosting screen forwards to its gift views, and the gifts it hands them.
 */
public interface GiftViewCallback {
    void onCreate();
    void onResume();
    void onPause();
    void onDestroy();

    void setLiveBean(LiveBean liveBean);

    void receiveGift(Gift gift);

    void receiveMyGift(Gift gift);
}
