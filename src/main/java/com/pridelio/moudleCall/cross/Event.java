/*
 * Base for cross-plug-in events. getAction uses the runtime class, so a subclass com.x.LikeEvent
 * returns "com.x.LikeEvent".
 */
package com.pridelio.moudleCall.cross;

/**
 * An event sent between plug-ins through PluginEventBus as JSON. Its action is its class name, so
 * the copies of an event class in two plug-ins share it.
 */
public class Event {

    public String getAction() {
        return getClass().getName();
    }
}
