/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.MessageTag: names a MessageContent type on the wire.
 * value is the objectName under which RongIMClient.registerMessageType files the class; the
 * receiving side decodes a message through the class registered for its objectName. This stand-in
 * keeps no message history, so flag is carried only.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 2;

    String value();

    /**
     * Has no effect here, unlike the SDK, which stores ISPERSISTED messages and counts ISCOUNTED
     * ones as unread.
     */
    int flag() default NONE;
}
