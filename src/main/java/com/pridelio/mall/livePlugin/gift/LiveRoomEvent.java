/*
 * Immutable message pairing a type code with an optional gift. Subscribers switch on getType and
 * read getGift only for the gift types.
 */
package com.pridelio.mall.livePlugin.gift;

import com.pridelio.mall.livePlugin.gift.model.Gift;

/**
 * Room event posted on the EventBus: 3 closes the chat input panel, 4 is a gift received in the
 * room, 5 is a gift the current user sent; gift is null for type 3.
 */
public class LiveRoomEvent {
    private int type;
    private Gift gift;

    public LiveRoomEvent(int type, Gift gift) {
        this.type = type;
        this.gift = gift;
    }

    public int getType() {
        return type;
    }

    public Gift getGift() {
        return gift;
    }
}
