/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.pridelio.mall.livePlugin.radiolive.event;

public class LiveStartEvent {
}
