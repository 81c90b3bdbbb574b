/*
 * Two entry points for displaying a gift: showGift and showMyGift.
 */
package com.pridelio.mall.livePlugin.gift;

import com.pridelio.mall.livePlugin.gift.model.Gift;

public interface SmallGiftParent {
    void showGift(Gift gift);
    void showMyGift(Gift gift);
}
