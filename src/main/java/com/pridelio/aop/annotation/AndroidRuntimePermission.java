/*
 * Marks a method with the runtime permissions it needs. The marker is kept at run time so it can
 * be read by reflection.
 */
package com.pridelio.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Android runtime permissions a method needs; it runs once all of them are granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AndroidRuntimePermission {
    /**
     * Permission names, all requested together.
     */
    String[] value();
}
