/*
 * Generic listener bound to one Event subclass, which getClassType names at runtime.
 */
package com.pridelio.moudleCall.cross;

/**
 * Receives the events of one type from PluginEventBus; the type needs a public no-arg constructor.
 */
public interface BaseCrossEventListener<T extends Event> {

    Class<T> getClassType();

    void onEvent(T event);
}
