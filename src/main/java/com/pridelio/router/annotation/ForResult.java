/*
 * Java lets a single array element drop its braces, which is why both spellings work.
 * PluginRouterExecutor reads only value()[0] and ignores any further codes.
 */
package com.pridelio.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Starts the route with startActivityForResult, value()[0] being the request code; written both as
 * "@ForResult(CODE)" and "@ForResult({CODE})".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ForResult {
    int[] value();
}
