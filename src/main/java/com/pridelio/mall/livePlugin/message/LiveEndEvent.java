/*
 * Event object that ends a live screen; the type is fixed at construction and the message is
 * optional.
 */
package com.pridelio.mall.livePlugin.message;

/**
 * Asks the live screen to end the live: "live_close" (the close button), "live_forbidden" (the
 * live was banned; message holds the reason) or "live_end_msg" (the server ended it).
 */
public class LiveEndEvent {
    private String type;
    /**
     * Null unless setMessage is called.
     */
    private String message;

    public LiveEndEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
